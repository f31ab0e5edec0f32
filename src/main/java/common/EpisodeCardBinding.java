package common;

/**
 * Binding of a dialog's action row (MultiTaskRunnable kind 2): the action text and its progress bar.
 */
public final class EpisodeCardBinding {
    public final Object actionText;
    public final Object progressBar;

    public EpisodeCardBinding(Object actionText, Object progressBar) {
        this.actionText = actionText;
        this.progressBar = progressBar;
    }
}
