/*
 * Dispatches on kind when run; only kind 8 does work, and other kinds do nothing.
 */
package app.ui;

import app.jobs.SearchMediaCoroutine;

import com.ali.royaltv.activities.MediaListActivity;

/**
 * Posted work chosen by kind. Kind 8 is the media list's debounced search: it runs the name/genre
 * search (SearchMediaCoroutine mode 1) for the query typed in the search box.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    /**
     * Captured when the runnable is built, so a delayed run searches the text as it was then.
     */
    public final Object arg;

    public TaskRunnable(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        if (this.kind == 8) {
            // owner and arg are cast only here, so wrong types fail when the posted work runs.
            new SearchMediaCoroutine(1, (MediaListActivity) this.owner, (String) this.arg).start();
        }
    }
}
