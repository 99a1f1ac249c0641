/*
 * Turns a two-argument Kotlin function into a Comparator. The function's result must be a Number,
 * and its intValue becomes the comparison result.
 */
package app.deferred;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final Function2 comparator;

    public ComparatorAdapter(Function2 mediaListHelper) {
        this.comparator = mediaListHelper;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.comparator.invoke(obj, obj2)).intValue();
    }
}
