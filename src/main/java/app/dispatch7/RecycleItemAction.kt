/*
 * When invoked with a destination path, it builds a CopyProgressDialog sized to the item count and
 * runs a MoveCopyTask with that path and the stored folder, name, items, callback and flag.
 */
package app.dispatch7

import app.functions.Callback2
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import app.settings.ErrorReporter
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem

class RecycleItemAction(val activity: BaseSimpleActivity, val paths: ArrayList<*>, val dirPath: String, val flag: Boolean, val name: String, val callback: Callback2<*, *, *, *>) : FilterPredicate {
    override fun invoke(path: Any?) {
        // The argument must be a String; the unchecked cast of paths is not checked per element,
        // so a wrong element type fails only where MoveCopyTask reads it.
        val path = path as String
        val dialog = CopyProgressDialog(activity, paths.size)
        @Suppress("UNCHECKED_CAST")
        val items = paths as ArrayList<FileDirItem>
        // runOnUiThread moves the copy off the main thread; the task posts its UI steps back itself.
        ErrorReporter.runOnUiThread { MoveCopyTask(activity, dialog, path, dirPath, name, items, callback, flag)() }
    }
}
