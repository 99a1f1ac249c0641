package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Creative
import debug.DebugLogger
import app.sizeselect.JunkNode
import selection.CandidateGroup
import java.util.Collections
import java.util.Comparator

/**
 * A comparator that applies one of several ordering rules.
 *
 * [kind] selects which comparison to perform:
 *   0 -> descending priority of the creative's ad type ([Creative])
 *   1 -> descending size ([JunkNode])
 *   2 -> ascending largest element (List<CandidateGroup.Candidate>)
 *   3 -> all elements are equal
 *   otherwise -> [DebugLogger.Entry.compareEntries] on [DebugLogger.Entry]
 */
internal class MultiKeyComparator(val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> {
            val left = o1 as Creative
            val right = o2 as Creative
            // Right is compared to left, so higher priority sorts first. A null adType throws.
            CreativePriority.priorityOf(right.adType!!).compareTo(CreativePriority.priorityOf(left.adType!!))
        }

        1 -> {
            val left = o1 as JunkNode
            val right = o2 as JunkNode
            right.size().compareTo(left.size())
        }

        2 -> {
            // Collections.max throws NoSuchElementException on an empty list, so every list must
            // hold at least one candidate.
            val a = Collections.max(o1 as List<CandidateGroup.Candidate>)
            val b = Collections.max(o2 as List<CandidateGroup.Candidate>)
            a.compareTo(b)
        }

        // Every pair is equal, so a stable sort keeps the input order.
        3 -> 0
        else -> DebugLogger.Entry.compareEntries(o1 as DebugLogger.Entry, o2 as DebugLogger.Entry)
    }
}
