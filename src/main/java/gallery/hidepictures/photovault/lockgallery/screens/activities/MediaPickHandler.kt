/*
 * Receives a (success, uri) callback result and, on success, runs a RecycleBinDeleteAction for the
 * one stored medium. It runs the action directly in single mode, and otherwise wraps it in a
 * MultiTask.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.net.Uri
import app.deferred.MultiTask
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium as MediaItem

class MediaPickHandler(
    val activity: ViewPagerActivity,
    val isSingle: Boolean,
    val medium: MediaItem,
    val isPrivate: Boolean,
    val targetPath: String,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val success = p1 as Boolean
        val uri = p2 as Uri?
        val i = ViewPagerActivity.DEFAULT_INDEX
        // A false result ends here and nothing else runs. The uri is not used on either path.
        return if (!success) Unit
        else {
            val m = medium
            val tasks = arrayListOf(m)
            val p = targetPath
            val single = isSingle
            val a = activity
            val priv = isPrivate
            // RecycleBinDeleteAction mode 0: (deletePermanently, activity, item, skipConfirm, path),
            // the callback MultiTask kind 0 runs once the free-space check passes.
            val k = RecycleBinDeleteAction(single, a, m, priv, p, 0)
            // In single mode the action is invoked at once with true. Otherwise a one-element list
            // and the action go to MultiTask kind 0, which ErrorLogger.execute runs.
            if (single) k.invoke(true) else ErrorLogger.execute(MultiTask(tasks, 0, a, k))
            Unit
        }
    }
}
