package app.model;

/**
 * Posted after a local evidence file was deleted. Carries nothing beyond its type.
 */
public class FileDeletedEvent {
    public FileDeletedEvent() {
    }
}
