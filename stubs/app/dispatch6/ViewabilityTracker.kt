// Stand-in for the myTarget ad SDK's viewability tracker of one ad view (its timed stats and its
// visible-for-a-while stats); no registry serves myTarget. It tracks no real ad: nothing starts it.
package app.dispatch6

import java.lang.ref.WeakReference

class ViewabilityTracker(
    @JvmField val timedStats: StatList<TimedStat>,
    @JvmField val progressStats: StatList<ProgressStat>,
) {
    /** Told about the stats of this tracker that fell due. */
    interface Listener

    /** A stat due [time] seconds after tracking starts, sent when the view is (or is not) [whenVisible]. */
    class TimedStat(@JvmField val time: Float, @JvmField val minPercent: Float, @JvmField val whenVisible: Boolean)

    /** A stat due once the view has stayed at [minPercent] for [duration] seconds. */
    class ProgressStat(@JvmField val minPercent: Float, @JvmField val duration: Float, @JvmField val shouldReport: Boolean) {
        /** Seconds since tracking start at which the view became visible enough; -1 when it is not. */
        @JvmField var startTime: Float = -1.0f
    }

    /** Stats still waiting, and who is told when they fall due. */
    class StatList<T>(@JvmField val items: ArrayList<T>, @JvmField val source: Listener?)

    /** elapsedRealtime at which tracking started. */
    @JvmField var startTime: Long = 0L
    @JvmField var viewRef: WeakReference<*>? = null
}
