/*
 * Immutable wrapper around a single boolean set once by the constructor.
 */
package app.model;

public class FlagHolder {
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
