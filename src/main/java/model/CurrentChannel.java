/*
 * Static holder shared across screens; it stays null until a channel is set.
 */
package model;

/** The channel handed to and back from FullScreenLiveActivity. */
public final class CurrentChannel {
    public static Channel channel;

    private CurrentChannel() {
    }
}
