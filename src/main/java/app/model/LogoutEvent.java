package app.model;

/**
 * Posted when the user signed out or closed the account. Carries nothing beyond its type.
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
