/*
 * Wraps one MediaItem so the details list can hold it among its other rows.
 */
package app.tv.rows;

import model.MediaItem;

/**
 * The details card row of one movie or series.
 */
public final class MediaRow extends RowItem {
    public final MediaItem mediaItem;

    public MediaRow(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
