/*
 * Click handler for list rows that forwards the clicked item and its position to a
 * LiveActivityHandler reached through the adapter. Mode 0 expects a MediaAdapter holding
 * categories and uses its host field. Any other mode expects a ChannelListAdapter holding channels
 * and uses its subtitles field.
 */
package app.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.Category;
import model.Channel;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter presenter;
    public final Object item;
    /**
     * Captured when the row was bound and passed to the handler unchanged.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int position, int mode) {
        this.mode = mode;
        this.presenter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MediaAdapter mediaAdapter = (MediaAdapter) this.presenter;
                Category category = (Category) this.item;
                ((LiveActivityHandler) mediaAdapter.host).invoke(category, this.position);
                break;
            default:
                // Any mode other than 0 casts to ChannelListAdapter and Channel; a wrong pairing
                // fails with a ClassCastException on click.
                ChannelListAdapter channelListAdapter = (ChannelListAdapter) this.presenter;
                Channel channel = (Channel) this.item;
                ((LiveActivityHandler) channelListAdapter.subtitles).invoke(channel, this.position);
                break;
        }
    }
}
