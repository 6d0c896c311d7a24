package app.model;

/**
 * Asks the evidence lists to reload from the first page. Carries nothing beyond its type.
 */
public class ListRefreshEvent {
    public ListRefreshEvent() {
    }
}
