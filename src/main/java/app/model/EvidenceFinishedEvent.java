package app.model;

/**
 * Posted when an evidence finished preservation, so the screens count it. Carries nothing beyond its type.
 */
public class EvidenceFinishedEvent {
    public EvidenceFinishedEvent() {
    }
}
