package app.model;

/**
 * Tells the entrust evidence screen that an evidence finished on its own, so its finished count goes up. Carries nothing beyond its type.
 */
public class AutoRefreshEvent {
    public AutoRefreshEvent() {
    }
}
