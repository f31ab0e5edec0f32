/*
 * Reacts to focus changes on one channel card: gaining focus passes the channel and its bind-time
 * position to the handler held in the adapter's host field, and every focus change restyles the
 * card through ChannelListAdapter.applyFocusState.
 */
package app.jobs;

import android.view.View;

import model.Channel;

public final class ChannelFocusListener implements View.OnFocusChangeListener {
    public final ChannelListAdapter adapter;
    public final Channel channel;
    public final int position;
    public final ChannelViewHolder holder;

    public ChannelFocusListener(ChannelListAdapter channelListAdapter, Channel channel, int i, ChannelViewHolder channelViewHolder) {
        this.adapter = channelListAdapter;
        this.channel = channel;
        this.position = i;
        this.holder = channelViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Channel channel = this.channel;
        if (hasFocus) {
            LiveActivityHandler liveActivityHandler = (LiveActivityHandler) this.adapter.host;

            liveActivityHandler.invoke(channel, position);
        }
        // Runs on loss of focus as well as gain, so the card returns to its unfocused look when
        // focus moves away.
        ChannelListAdapter.applyFocusState(this.holder, channel, hasFocus);
    }
}
