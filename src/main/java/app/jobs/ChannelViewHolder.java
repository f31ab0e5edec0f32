/*
 * Holds the four views of a channel card, found by id once when the holder is built, so that
 * binding and focus styling can reach them without repeated lookups.
 */
package app.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.royaltv.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView logo;
    public final LinearLayout container;
    public final ImageView badge;

    public ChannelViewHolder(View view) {
        super(view);
        // Each lookup is checked at once, so a card layout missing any of these ids fails here
        // rather than during binding; each cast needs the id to sit on a view of the matching
        // type.
        View findViewById = view.findViewById(R.id.channel_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.channel_logo);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.logo = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.channel_container);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.container = (LinearLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.channel_badge);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.badge = (ImageView) findViewById4;
    }
}
