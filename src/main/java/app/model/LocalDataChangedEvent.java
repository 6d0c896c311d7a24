package app.model;

/**
 * Posted when the local download records changed. Carries nothing beyond its type.
 */
public class LocalDataChangedEvent {
    public LocalDataChangedEvent() {
    }
}
