/*
 * Orders elements by a key that a selector computes, such as the Long key that SortKeySelector
 * returns.
 */
package ordering;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Compares two elements by the key the selector gives them (nulls first), like compareBy.
 */
public final class SelectorComparator implements Comparator<Object> {
    public final int kind;
    public final Function1<Object, Comparable<?>> selector;

    public SelectorComparator(int kind, Function1<Object, Comparable<?>> selector) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The selector runs twice on every comparison, so keys are recomputed each time;
        // compareValues puts null before any value and otherwise calls compareTo.
        return ComparisonsKt.compareValues(selector.invoke(a), selector.invoke(b));
    }
}
