/*
 * Mutable record of a live channel. Only the six stored columns are constructor arguments; epg,
 * description, favorite and selected start as null or false and are set afterwards.
 */
package model;

import java.util.Objects;

/**
 * A live channel as stored in the channels table. Two channels are equal when their ids are.
 */
public class Channel {
    public String id;
    public String order;
    public String name;
    public String categoryId;
    public String logo;
    public String videoURL;
    public String epg;
    public String description;
    public boolean favorite;
    public boolean selected;

    public Channel(String id, String order, String name, String categoryId, String logo, String videoURL) {
        this.id = id;
        this.order = order;
        this.name = name;
        this.categoryId = categoryId;
        this.logo = logo;
        this.videoURL = videoURL;
    }

    @Override
    public boolean equals(Object other) {
        // Only id counts, so the same channel with a different favorite or selected state stays
        // equal and keeps one slot in sets and maps; two null ids count as equal.
        return other instanceof Channel && Objects.equals(id, ((Channel) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "Channel(id=" + id + ", name=" + name + ")";
    }
}
