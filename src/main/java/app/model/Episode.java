/*
 * Plain mutable holder; season and number stay strings as received, so sorting or comparing them
 * numerically needs parsing first.
 */
package app.model;

/**
 * One episode of a series, as the episodes answer gives it.
 */
public class Episode {
    public String id;
    public String name;
    public String season;
    public String number;
    public String videoUrl;

    public Episode(String id, String name, String season, String number, String videoUrl) {
        this.id = id;
        this.name = name;
        this.season = season;
        this.number = number;
        this.videoUrl = videoUrl;
    }
}
