package tasks;

/**
 * A Runnable an activity posts to its own handler (VideoPlayerActivity's PlayerControlRunnable).
 */
public interface ActivityTask extends Runnable {
}
