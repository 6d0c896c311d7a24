package app.model;

/**
 * Posted after a downloaded record was deleted from the download list. Carries nothing beyond its type.
 */
public class EmptyDataHolderC {
    public EmptyDataHolderC() {
    }
}
