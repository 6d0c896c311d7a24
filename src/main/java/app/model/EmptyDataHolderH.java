package app.model;

/**
 * Asks the home screen to close the evidence screens and switch to its second tab. Carries nothing beyond its type.
 */
public class EmptyDataHolderH {
    public EmptyDataHolderH() {
    }
}
