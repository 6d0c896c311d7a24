package app.model;

/**
 * Asks the evidence screens to show the evidence base. Carries nothing beyond its type.
 */
public class OpenEvidenceBaseEvent {
    public OpenEvidenceBaseEvent() {
    }
}
