/*
 * Orders pairs of values in one of six ways chosen by kind; each way casts both arguments to its
 * own type, so a mismatched kind throws ClassCastException, and every unmatched kind, negative
 * ones included, uses the byte-array order.
 */
package app.dispatch6

import androidx.media3.datasource.cache.CacheSpan
import java.io.File
import java.util.Comparator

class MultiTypeComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val a = o1 as File
                val b = o2 as File
                // Newest file first: arguments are swapped, so a at 100 against b at 200 returns a
                // positive value.
                b.lastModified().compareTo(a.lastModified())
            }
            1 -> {
                val a = o1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.A_2
                val b = o2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.A_2
                val idB = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.j_2.d(b)
                val idA = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.j_2.d(a)
                // Swapped too, so larger results of d come first, and nulls, which compareValues
                // ranks lowest, come last.
                compareValues(idB as Comparable<*>?, idA as Comparable<*>?)
            }
            2 -> {
                val a = o1 as CacheSpan
                val b = o2 as CacheSpan
                val diff = a.lastTouchTimestamp - b.lastTouchTimestamp
                // Oldest touch first; equal timestamps fall back to the spans' own order.
                if (diff == 0L) a.compareTo(b) else if (a.lastTouchTimestamp < b.lastTouchTimestamp) -1 else 1
            }
            3 -> {
                val a = o1 as File
                val b = o2 as File
                // Reverse, case-sensitive name order.
                b.name.compareTo(a.name)
            }
            4 -> {
                val a = o1 as Int
                val b = o2 as Int
                // -1 sorts before every other value and the rest ascend, so 3, -1, 1 becomes -1,
                // 1, 3.
                if (a == -1) {
                    if (b == -1) 0 else -1
                } else {
                    if (b != -1) a - b else 1
                }
            }
            else -> {
                val a = o1 as ByteArray
                val b = o2 as ByteArray
                // Shorter arrays come first; equal lengths compare signed bytes in order, so [1,
                // 2] against [1, 5] gives -3.
                val lenDiff = a.size - b.size
                if (lenDiff == 0) {
                    for (i in a.indices) {
                        val diff = a[i] - b[i]
                        if (diff != 0) return diff
                    }
                    0
                } else {
                    lenDiff
                }
            }
        }
    }
}
