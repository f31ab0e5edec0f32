/*
 * Binds each HomeCard in the given list to an inflated home_card view, turning its start and end
 * colours into a diagonal gradient and filling the icon, title and subtitle. The list is kept by
 * reference and read on every bind and count, so changes to it show only after the adapter is
 * notified. A click passes the bound card itself to the listener, and the listener's return value
 * is ignored.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import models.HomeCard;

/** Home-screen cards: gradient, icon, title and count; a click hands the card to the listener. */
public final class RowsAdapter extends RecyclerView.Adapter<RowsAdapter.CardHolder> {
    public final Context context;
    public final ArrayList<HomeCard> cards;
    public final Function1<Object, Object> listener;

    public RowsAdapter(Context context, ArrayList<HomeCard> cards, Function1<Object, Object> listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.home_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        HomeCard card = cards.get(position);
        // A new drawable per bind keeps recycled views from sharing and changing one background.
        // The corner radius of 16 is in pixels, not dp.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{card.startColor, card.endColor});
        background.setCornerRadius(16f);
        holder.itemView.setBackground(background);
        holder.icon.setImageResource(card.iconRes);
        holder.title.setText(card.title);
        holder.subtitle.setText(card.subtitle);
        // The listener is replaced on every bind, so a recycled holder always reports the card it
        // now shows.
        holder.itemView.setOnClickListener(v -> listener.invoke(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        CardHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.home_card_icon);
            title = view.findViewById(R.id.home_card_title);
            subtitle = view.findViewById(R.id.home_card_subtitle);
        }
    }
}
