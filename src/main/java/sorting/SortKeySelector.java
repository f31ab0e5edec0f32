/*
 * Computes one Long sort key per episode, so a single comparison orders by season and then by
 * number.
 */
package sorting;

import app.model.Episode;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Sort key of a list element. Kind 1: an episode's place in its series, season first, then number
 * (a part that is not a number counts as 0).
 */
public final class SortKeySelector implements Function1<Object, Comparable<?>> {
    public final int kind;

    public SortKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Comparable<?> invoke(Object item) {
        // Any element that is not an Episode throws ClassCastException here.
        Episode episode = (Episode) item;
        Integer season = StringsKt.toIntOrNull(episode.season);
        Integer number = StringsKt.toIntOrNull(episode.number);
        // The int season times the long 100000 is computed as a long, so season 2, episode 15
        // gives 200015; this order holds while episode numbers stay below 100000.
        return (season != null ? season : 0) * 100000L + (number != null ? number : 0);
    }
}
