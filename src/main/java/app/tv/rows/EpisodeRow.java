package app.tv.rows;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.Episode;
import model.MediaItem;

/**
 * Equality and hash use title, episodes and mediaItem.
 */
public final class EpisodeRow extends RowItem {
    public final String title;
    public final List episodes;
    public final MediaItem mediaItem;

    public EpisodeRow(String title, List<Episode> episodes, MediaItem mediaItem) {
        this.title = title;
        this.episodes = episodes;
        this.mediaItem = mediaItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof EpisodeRow)) {
            return false;
        } else {
            EpisodeRow episodeRow = (EpisodeRow) obj;
            if (!Intrinsics.areEqual(this.title, episodeRow.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.episodes, episodeRow.episodes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mediaItem, episodeRow.mediaItem)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // hash is (31 * title hash + episodes hash) * 31 + mediaItem hash, e.g. 1, 2, 3 give 33 *
        // 31 + 3 = 1026. A null field throws NullPointerException here.
        int hash = this.title.hashCode();
        hash = (this.episodes.hashCode() + hash * 31) * 31;
        return this.mediaItem.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "EpisodeRow(title=" + this.title + ", episodes=" + this.episodes + ", mediaItem=" + this.mediaItem + ")";
    }
}
