/*
 * Switches the live activity to a given channel as a posted task: it records the channel as
 * current, starts playback of its video URL, then saves it as the last channel.
 */
package app.jobs;

import com.ali.royaltv.activities.LiveActivity;

import kotlin.jvm.internal.Intrinsics;
import model.Channel;

public final class ChannelSelectRunnable implements Runnable
{
    public final int action;
    public final LiveActivity activity;
    public final Channel channel;

    public ChannelSelectRunnable(final LiveActivity activity, final Channel channel, final int action) {
        this.action = action;
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final void run() {
        // Both branches run the same three steps in the same order; the action value changes only
        // the labels used in the null checks.
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$nextChannel");
                activity.currentChannel = channel;
                activity.playChannel(channel.videoURL);
                activity.saveLastChannel(channel);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$previousChannel");
                activity.currentChannel = channel;
                activity.playChannel(channel.videoURL);
                activity.saveLastChannel(channel);

            }
        }
    }
}
