/*
 * Carries no data; receivers can tell it apart only by its class.
 */
package app.model;

public class EmptyDataRefreshHolder {
    public EmptyDataRefreshHolder() {
    }
}
