package analytics

import android.os.Bundle

/**
 * The screens' record of the user's completed data operations (deletes, moves, renames, trash,
 * vault and folder changes), under the names the analytics callers use. Every call counts one
 * operation in app.analytics.AnalyticsConstants, so there is one tally for the whole app; [mode]
 * and [eventType] give the kind of the last operation recorded.
 */
object AnalyticsConstants {
    /** Marks a finished collage for the analytics event sent after it. */
    const val FLAG = 1

    private val tally = app.analytics.AnalyticsConstants

    @JvmStatic
    val mode: Int
        get() = tally.lastKind

    @JvmStatic
    val eventType: Int
        get() = tally.lastKind

    @JvmStatic fun logDelete() = tally.logDelete()
    @JvmStatic fun trackDelete() = tally.logDelete()
    @JvmStatic fun trackPublicDelete() = tally.logDelete()
    @JvmStatic fun onDeleteFinished() = tally.onDeleteFinished()
    @JvmStatic fun openManage() = tally.openManage()
    @JvmStatic fun logPrivateDelete() = tally.logPrivateDelete()
    @JvmStatic fun trackPrivateDelete() = tally.logPrivateDelete()
    @JvmStatic fun openLockManage() = tally.openLockManage()
    @JvmStatic fun onFilesMoved() = tally.onFilesMoved()
    @JvmStatic fun logEvent() = tally.logEvent()
    @JvmStatic fun record() = tally.onFilesMoved()
    @JvmStatic fun recordAction() = tally.onFilesMoved()
    @JvmStatic fun logTrashMoved() = tally.logTrashMoved()
    @JvmStatic fun notifyTrashChanged() = tally.logTrashMoved()
    @JvmStatic fun refresh() = tally.refresh()
    @JvmStatic fun report() = tally.refresh()
    @JvmStatic fun notifyChanged() = tally.notifyChanged()
    @JvmStatic fun update() = tally.notifyChanged()
    @JvmStatic fun touch() = tally.touch()
    @JvmStatic fun ensureLoaded() = tally.ensureLoaded()
    @JvmStatic fun logRename() = tally.track(null, app.analytics.AnalyticsConstants.KIND_RENAME)
    @JvmStatic fun trackCreateFolder() = tally.track(null, app.analytics.AnalyticsConstants.KIND_PRIVATE_CHANGE)
    @JvmStatic fun track() = tally.track(null, app.analytics.AnalyticsConstants.KIND_DELETE)
    @JvmStatic fun trackScreen() = tally.track(null, app.analytics.AnalyticsConstants.KIND_SCREEN)

    /** A screen ([source]) finished an operation of [kind]. */
    @JvmStatic fun track(source: Any?, kind: Int) = tally.track(source, kind)

    /** A folder was created: counts it and sends the NorthStar event described by [bundle]. */
    @JvmStatic
    fun sendEvent(bundle: Bundle) {
        trackCreateFolder()
        NorthStarEvents.sendEvent(bundle)
    }
}
