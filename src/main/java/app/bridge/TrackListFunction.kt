/*
 * Guava Function that casts its input to k_2 and returns its tracks converted by
 * ValueConverter(9).
 */
package app.bridge

import androidx.media3.exoplayer.source.k_2
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import core.util.ValueConverter

class TrackListFunction : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val trackGroups = (input as k_2).l()
        // copyOf evaluates the lazy transform view once and keeps the converted list.
        return ImmutableList.copyOf(Lists.transform(trackGroups.tracks, ValueConverter(9)))
    }
}
