/*
 * Mutable record of one movie or series, compared by the value of all its fields.
 */
package model;

import java.util.Objects;

/**
 * A movie or series. cast, director and runtime are filled only from a media-details answer.
 */
public class MediaItem {
    public String id;
    public String name;
    public String logo;
    public String categoryId;
    public String genre;
    public String date;
    public String year;
    public String rate;
    public String cast;
    public String director;
    public String runtime;
    public ContentType type;

    public MediaItem(String id, String name, String logo, String categoryId, String genre, String date, String year, String rate, String cast, String director, String runtime, ContentType type) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.categoryId = categoryId;
        this.genre = genre;
        this.date = date;
        this.year = year;
        this.rate = rate;
        this.cast = cast;
        this.director = director;
        this.runtime = runtime;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // All twelve fields take part, unlike Channel's id-only rule, so a copy filled with cast,
        // director and runtime from a details answer no longer equals a list copy that lacks them.
        if (this == other) return true;
        if (!(other instanceof MediaItem)) return false;
        MediaItem o = (MediaItem) other;
        return Objects.equals(id, o.id) && Objects.equals(name, o.name) && Objects.equals(logo, o.logo)
                && Objects.equals(categoryId, o.categoryId) && Objects.equals(genre, o.genre)
                && Objects.equals(date, o.date) && Objects.equals(year, o.year) && Objects.equals(rate, o.rate)
                && Objects.equals(cast, o.cast) && Objects.equals(director, o.director)
                && Objects.equals(runtime, o.runtime) && type == o.type;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal items hash alike; changing any field
        // after the item becomes a HashSet element or HashMap key moves its hash, and the entry
        // can no longer be found.
        return Objects.hash(id, name, logo, categoryId, genre, date, year, rate, cast, director, runtime, type);
    }

    @Override
    public String toString() {
        return "MediaItem(id=" + id + ", name=" + name + ", type=" + type + ")";
    }
}
