package app.lib.core.model;

/**
 * Asks the message centre to reload its list. Carries nothing beyond its type.
 */
public class RefreshEvent {
    public RefreshEvent() {
    }
}
