/*
 * Wraps a step in its own Runnable object, so the handler can find it again by that identity.
 */
package tasks;

/**
 * A task an activity posts to its own handler: runs the step it was given (VideoPlayerActivity's
 * VideoView progress loop, a PlayerControlRunnable). Handlers find it again by this instance.
 */
public final class ActivityTask implements Runnable {
    public final Runnable step;

    public ActivityTask(Runnable step) {
        this.step = step;
    }

    @Override
    public final void run() {
        // Delegates straight to step, on the posting handler's thread.
        this.step.run();
    }
}
