/*
 * Holds two views of a dialog action row as untyped Object references; callers cast them to the
 * widget types they expect.
 */
package common;

/**
 * Binding of a dialog's action row (MultiTaskRunnable kind 2): the action text and its progress bar.
 */
public final class DialogActionBinding {
    public final Object actionText;
    public final Object progressBar;

    public DialogActionBinding(Object actionText, Object progressBar) {
        this.actionText = actionText;
        this.progressBar = progressBar;
    }
}
