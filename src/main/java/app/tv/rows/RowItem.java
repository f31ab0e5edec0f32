package app.tv.rows;

/**
 * Base of the rows shown on the details screen (MediaRow, CastRow, EpisodeRow).
 */
public abstract class RowItem {
}
