package app.callbacks2

import app.dispatch6.PostRunnable
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeCallbackFunction
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity

/**
 * The UI-thread step of a quick-organize undo, after the free space was read off the main thread:
 * with at least 20 MB free (the same bound as the other storage checks of LazyValueTask) the
 * callback hears true and the move is undone; with less, the low-space toast shows and the
 * callback hears false.
 */
class OrganizeRunnable(
    private val availableSpace: Long,
    private val activity: QuickOrganizeActivity,
    private val callback: OrganizeCallbackFunction
) : Runnable {
    override fun run() {
        val enough = availableSpace >= 20L * 1024 * 1024
        if (!enough) {
            PostRunnable(activity, 3).run()
        }
        callback.invoke(enough)
    }
}
