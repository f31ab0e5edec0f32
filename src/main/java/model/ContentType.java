/*
 * Tells MediaItem whether it is a movie or a series.
 */
package model;

public enum ContentType {
    MOVIE,
    SERIES
}
