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

import com.ali.royaltv.R;

import kotlin.jvm.internal.Intrinsics;
import model.Channel;
import ui.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for two lists, chosen by viewType. 0 is channel cards backed by a List of Channel. 1
 * is settings rows backed by parallel String and Drawable arrays. The Object fields change meaning
 * with the mode.
 */
public final class ChannelListAdapter extends v1.y_2 {
    public final int viewType;
    public Object items;
    public final Object icons;
    public final Object subtitles;
    public final Object host;

    public ChannelListAdapter(ArrayList arrayList, LiveActivityHandler liveActivityHandler, LiveActivityHandler liveActivityHandler2, LiveActivityHandler liveActivityHandler3) {

        super();
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(arrayList, "channels");
        this.items = arrayList;
        // In channel mode, icons receives long presses and host receives focus gains.
        this.subtitles = liveActivityHandler;
        this.icons = liveActivityHandler2;
        this.host = liveActivityHandler3;
    }


    public ChannelListAdapter(s1.p_2 settingsHandlerFragment, String[] strArr, Drawable[] drawableArr) {
        super();
        this.viewType = 1;
        this.host = settingsHandlerFragment;
        this.items = strArr;
        // Every entry starts as null, and binding hides the subtitle view for null entries.
        this.subtitles = new String[strArr.length];
        // Read with the same index as strArr, so it must be at least as long as strArr.
        this.icons = drawableArr;
    }

    @Override
    public final int a() {
        switch (this.viewType) {
            case 0:
                return ((List) this.items).size();
            default:
                return ((String[]) this.items).length;
        }
    }

    @Override
    public long b(int i) {
        // Settings rows use their position as the item id. Channel rows keep the base class id.
        switch (this.viewType) {
            case 1:
                return (long) i;
            default:
                return super.b(i);
        }
    }

    @Override
    public final void e(v1.W_2 holder, int i) {
        switch (this.viewType) {
            case 0: {
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
                View view = channelViewHolder.a;
                Channel channel = (Channel) ((List) this.items).get(i);
                channelViewHolder.title.setText(channel.name);
                // Uses invisible (4) rather than gone (8), so the badge keeps its space and cards
                // stay the same size.
                channelViewHolder.badge.setVisibility(channel.isFavorite ? 0 : 4);
                com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.d(view.getContext());
                String logoUrl = channel.logoUrl;
                ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2(requestManager.f, requestManager,
                        Drawable.class, requestManager.g).y(logoUrl).j()).e()).w(channelViewHolder.logo);
                // Binding draws the row unfocused. Later focus changes restyle it through
                // ChannelFocusListener.
                applyFocusState(channelViewHolder, channel, false);
                // New listeners are created on every bind, so each one carries the channel and
                // position of this row.
                view.setOnClickListener(new ChannelClickListener(this, channel, i, 1));
                view.setOnLongClickListener(new ChannelLongClickListener(this, channel, i));
                view.setOnFocusChangeListener(new ChannelFocusListener(this, channel, i, channelViewHolder));
                return;
            }
            default: {
                s1.k_2 settingViewHolder = (s1.k_2) holder;
                View view = settingViewHolder.a;
                if (isFullWidth(i)) {
                    view.setLayoutParams(new v1.G_2(-1, -2));
                } else {
                    view.setLayoutParams(new v1.G_2(0, 0));
                }
                TextView mainText = settingViewHolder.u;
                ImageView icon = settingViewHolder.w;
                TextView subText = settingViewHolder.v;
                mainText.setText(((String[]) this.items)[i]);
                String subtitle = ((String[]) this.subtitles)[i];
                // A null subtitle or icon hides its view (8 is gone).
                if (subtitle == null) {
                    subText.setVisibility(8);
                } else {
                    subText.setText(subtitle);
                }
                Drawable drawable = ((Drawable[]) this.icons)[i];
                if (drawable == null) {
                    icon.setVisibility(8);
                } else {
                    icon.setImageDrawable(drawable);
                }
                return;
            }
        }
    }

    @Override
    public final v1.W_2 g(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel_card, viewGroup, false);
                Intrinsics.checkNotNull(inflate);
                return new ChannelViewHolder(inflate);
            default:
                // Rows are inflated with the host fragment's context, so in this mode host must be
                // that fragment.
                s1.p_2 settingsHandlerFragment = (s1.p_2) this.host;
                return new s1.k_2(settingsHandlerFragment, LayoutInflater.from(settingsHandlerFragment.getContext()).inflate(R.layout.preference_item_category, viewGroup, false));
        }
    }

    /**
     * Only valid in settings mode. Returns false while u0 is null. Position 0 depends on one check
     * and position 1 on two. Every other position, negative ones included, returns true.
     */
    public boolean isFullWidth(int i) {
        s1.p_2 settingsHandlerFragment = (s1.p_2) this.host;
        n0.N_2 player = settingsHandlerFragment.u0;
        if (player == null) {
            return false;
        }
        if (i == 0) {
            J1.h_2 prefs =
                    (J1.h_2) player;
            return prefs.g(13);
        }
        if (i != 1) {
            return true;
        }
        return ((J1.h_2) player).g(30) && ((J1.h_2) settingsHandlerFragment.u0).g(29);
    }

    public static void applyFocusState(ChannelViewHolder channelViewHolder, Channel channel, boolean hasFocus) {
        View view = channelViewHolder.a;
        ImageView imageView = channelViewHolder.logo;
        Context context = view.getContext();
        LinearLayout linearLayout = channelViewHolder.container;
        boolean selected = channel.isSelected;
        int focusedBackground = R.drawable.channel_item_background_with_focus;
        int defaultBackground = R.drawable.channel_item_background;
        int background = R.drawable.channel_item_background_selected_and_has_focus
        ;
        // The selected-and-focused background is the default. Only unselected rows swap it, for
        // the focused or the plain background.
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
        // Rows that are neither selected nor focused show their logo at alpha 100 of 255. All
        // others show it at full 255.
        if (channel.isSelected || hasFocus) {
            imageView.clearColorFilter();
            imageView.setImageAlpha(255);
        } else {
            imageView.clearColorFilter();
            imageView.setImageAlpha(100);
        }
        channelViewHolder.title.setTextColor(textColor);
        // Focus scales the card to 103% over 150 ms. Losing focus scales it back to 100%.
        ViewPropertyAnimator duration = linearLayout.animate().scaleX(hasFocus ? 1.03f : 1.0f).scaleY(hasFocus ? 1.03f : 1.0f).setDuration(150L);
        duration.start();
    }
}
