/*
 * Builds a new alert dialog on every click, titled with the item's name and with director and cast
 * formatted into one string resource as its message.
 */
package app.tv.rows;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ali.royaltv.R;

import model.MediaItem;

/**
 * The details card's info button: shows the item's director and cast.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final MediaCardViewHolder holder;
    public final int kind;
    public final MediaItem mediaItem;

    public InfoClickListener(MediaCardViewHolder holder, int kind, MediaItem mediaItem) {
        this.holder = holder;
        this.kind = kind;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void onClick(View view) {
        // Context comes from the card's root at click time, so the listener keeps none of its own.
        Context context = holder.binding.root.getContext();
        // The null button listener means OK just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(mediaItem.name)
                .setMessage(context.getString(R.string.details_info, mediaItem.director, mediaItem.cast))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
