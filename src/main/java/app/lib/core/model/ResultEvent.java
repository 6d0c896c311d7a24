package app.lib.core.model;

/**
 * Posted when a WeChat binding finished and the screens waiting on it may go on. Carries nothing
 * beyond its type.
 */
public class ResultEvent {
    public ResultEvent() {
    }
}
