/*
 * Forwards a long press on a channel card to the handler stored in the adapter's icons field,
 * passing the channel and its bind-time position, and returns true so the long press counts as
 * handled and no click follows it.
 */
package app.jobs;

import android.view.View;

import model.Channel;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final ChannelListAdapter adapter;
    public final Channel channel;
    public final int position;

    public ChannelLongClickListener(ChannelListAdapter channelListAdapter, Channel channel, int i) {
        this.adapter = channelListAdapter;
        this.channel = channel;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        LiveActivityHandler liveActivityHandler =
                (LiveActivityHandler)this.adapter.icons;
        Integer valueOf = position;
        liveActivityHandler.invoke(this.channel, valueOf);
        return true;
    }
}
