package app.model;

/**
 * Posted after a cloud evidence was deleted, so the lists reload. Carries nothing beyond its type.
 */
public class EvidenceDeletedEvent {
    public EvidenceDeletedEvent() {
    }
}
