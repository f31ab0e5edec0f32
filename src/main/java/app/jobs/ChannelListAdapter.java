/*
 * One RecyclerView adapter serves two lists, picked by the constructor used: viewType 0 shows
 * channel cards from a List of Channel, and viewType 1 shows player settings rows from parallel
 * String and Drawable arrays under a PlayerControlView. Every override switches on viewType, so
 * items, icons, subtitles and host hold different types per mode and are cast at each use. In
 * channel mode, each bind attaches click, long-click and focus listeners that reach back into this
 * adapter for the handlers stored in icons and host.
 */
package app.jobs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.R;

import kotlin.jvm.internal.Intrinsics;
import model.Channel;
import ui.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed by the constructor: 0 for channel cards, 1 for settings rows.
     */
    public final int viewType;
    /**
     * A List of Channel in mode 0, or the String array of row titles in mode 1.
     */
    public Object items;
    /**
     * In mode 0, the handler that ChannelLongClickListener invokes; in mode 1, one Drawable per
     * row, where a null entry hides that row's icon.
     */
    public final Object icons;
    /**
     * In mode 0, the first handler argument; in mode 1, a String array the same length as items,
     * filled with nulls at construction, so rows start with no subtitle.
     */
    public final Object subtitles;
    /**
     * In mode 0, the handler that ChannelFocusListener invokes; in mode 1, the PlayerControlView
     * whose context inflates rows and whose player decides which rows are shown.
     */
    public final Object host;

    public ChannelListAdapter(ArrayList arrayList, LiveActivityHandler liveActivityHandler, LiveActivityHandler liveActivityHandler2, LiveActivityHandler liveActivityHandler3) {

        super();
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(arrayList, "channels");
        this.items = arrayList;
        this.subtitles = liveActivityHandler;
        this.icons = liveActivityHandler2;
        this.host = liveActivityHandler3;
    }


    public ChannelListAdapter(PlayerControlView settingsHandlerFragment, String[] strArr, Drawable[] drawableArr) {
        super();
        this.viewType = 1;
        this.host = settingsHandlerFragment;
        this.items = strArr;
        this.subtitles = new String[strArr.length];
        this.icons = drawableArr;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((List) this.items).size();
            default:
                return ((String[]) this.items).length;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.viewType) {
            case 1:
                // Settings rows use their position as a stable id; channel mode keeps
                // RecyclerView's default.
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0: {
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
                View view = channelViewHolder.itemView;
                Channel channel = (Channel) ((List) this.items).get(i);
                channelViewHolder.title.setText(channel.name);
                // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the badge's space
                // in the layout.
                channelViewHolder.badge.setVisibility(channel.favorite ? 0 : 4);
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(view.getContext());
                String logoUrl = channel.logo;
                // Glide loads the logo URL into the logo view, scaled with fitCenter, with the
                // request tied to the item view's Context.
                requestManager.asDrawable()
                        .load(logoUrl).fitCenter().into(channelViewHolder.logo);
                // Resets the card to the unfocused look, since a recycled holder can still carry
                // the background, alpha and scale of a focused item.
                applyFocusState(channelViewHolder, channel, false);
                // Listeners are rebuilt on every bind so they capture this row's channel and its
                // position at bind time.
                view.setOnClickListener(new ItemClickListener(this, channel, i, 1));
                view.setOnLongClickListener(new ChannelLongClickListener(this, channel, i));
                view.setOnFocusChangeListener(new ChannelFocusListener(this, channel, i, channelViewHolder));
                return;
            }
            default: {
                RecyclerView.ViewHolder settingViewHolder = holder;
                View view = settingViewHolder.itemView;
                // Rows that isFullWidth accepts get match-parent width and wrapped height; the
                // others get a 0 by 0 size, which hides them while keeping their adapter slot.
                if (isFullWidth(i)) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                TextView mainText = view.findViewById(androidx.media3.ui.R.id.exo_main_text);
                ImageView icon = view.findViewById(androidx.media3.ui.R.id.exo_icon);
                TextView subText = view.findViewById(androidx.media3.ui.R.id.exo_sub_text);
                mainText.setText(((String[]) this.items)[i]);
                String subtitle = ((String[]) this.subtitles)[i];
                if (subtitle == null) {
                    subText.setVisibility(View.GONE);
                } else {
                    subText.setText(subtitle);
                }
                Drawable drawable = ((Drawable[]) this.icons)[i];
                if (drawable == null) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setImageDrawable(drawable);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel_card, viewGroup, false);
                Intrinsics.checkNotNull(inflate);
                return new ChannelViewHolder(inflate);
            default:
                PlayerControlView settingsHandlerFragment = (PlayerControlView) this.host;
                // Settings rows use an anonymous plain ViewHolder, so onBindViewHolder looks up
                // the text and icon views by id on each bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(settingsHandlerFragment.getContext()).inflate(androidx.media3.ui.R.layout.exo_styled_settings_list_item, viewGroup, false)) { };
        }
    }

    /**
     * Returns false for every row when the host has no player. Otherwise row 0 needs command 13,
     * row 1 needs both 30 and 29, and any later row is always shown. For example, with only 13
     * available, rows 0 and 2 show and row 1 collapses.
     */
    public boolean isFullWidth(int i) {
        PlayerControlView settingsHandlerFragment = (PlayerControlView) this.host;
        Player player = settingsHandlerFragment.getPlayer();
        if (player == null) {
            return false;
        }
        if (i == 0) {
            Player prefs =
                    player;
            return prefs.isCommandAvailable(13);
        }
        if (i != 1) {
            return true;
        }
        return player.isCommandAvailable(30) && settingsHandlerFragment.getPlayer().isCommandAvailable(29);
    }

    /** Empties the shown list. */
    public void clear() {
        ((List) this.items).clear();
        // A full refresh, since every position is removed at once.
        notifyDataSetChanged();
    }

    /**
     * A selected card always gets the selected-and-focused background, focused or not; an
     * unselected card gets the focus background or the plain one. Only an unselected focused card
     * uses the focused text color. The logo is opaque (255) when the card is selected or focused,
     * else alpha 100, and the container scales to 1.03 on focus and back to 1.0 over 150 ms.
     */
    public static void applyFocusState(ChannelViewHolder channelViewHolder, Channel channel, boolean hasFocus) {
        View view = channelViewHolder.itemView;
        ImageView imageView = channelViewHolder.logo;
        Context context = view.getContext();
        LinearLayout linearLayout = channelViewHolder.container;
        boolean selected = channel.selected;
        int focusedBackground = R.drawable.channel_item_background_with_focus;
        int defaultBackground = R.drawable.channel_item_background;
        int background = R.drawable.channel_item_background_selected_and_has_focus
        ;
        // The test reduces to !selected, so every selected card keeps the starting drawable.
        if ((!selected || !hasFocus) && (!selected)) {
            if (hasFocus) {
                background = focusedBackground;
            } else {
                background = defaultBackground;
            }
        }
        linearLayout.setBackgroundResource(background);
        int textColor;
        if (selected && hasFocus) {
            textColor = ThemeColors.textColor(context);
        } else if (selected) {
            textColor = ThemeColors.textColor(context);
        } else if (hasFocus) {
            textColor = ThemeColors.focusedTextColor(context);
        } else {
            textColor = ThemeColors.textColor(context);
        }
        if (channel.selected || hasFocus) {
            imageView.clearColorFilter();
            imageView.setImageAlpha(255);
        } else {
            imageView.clearColorFilter();
            imageView.setImageAlpha(100);
        }
        channelViewHolder.title.setTextColor(textColor);
        ViewPropertyAnimator duration = linearLayout.animate().scaleX(hasFocus ? 1.03f : 1.0f).scaleY(hasFocus ? 1.03f : 1.0f).setDuration(150L);
        duration.start();
    }
}
