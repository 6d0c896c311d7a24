/*
 * Holds one boolean result, set in the constructor and never changed.
 */
package app.model;

public class ResultHolder {
    private boolean result;

    public ResultHolder(boolean result) {
        this.result = result;
    }
    public boolean getResult() {
        return result;
    }
}
