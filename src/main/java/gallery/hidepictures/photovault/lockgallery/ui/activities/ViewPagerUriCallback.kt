/*
 * Callback for a Boolean-and-Uri result. When state is true, it wraps the item in a one-element
 * list and builds a CopyMoveConflictLambda. If show is set, it invokes that callback directly with
 * true; otherwise it hands the list and callback to MediaAction on a background thread. The uri is
 * ignored, and a false state does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.net.Uri
import app.dispatch7.MediaAction
import models.FileDirItem
import app.tasks.runInBackground
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.CopyMoveConflictLambda

class ViewPagerUriCallback(
    private val activity: ViewPagerActivity,
    private val path: String,
    private val item: FileDirItem,
    private val show: Boolean,
    private val srcPrivate: Boolean
) : (Boolean, Uri?) -> Unit {
    override fun invoke(state: Boolean, uri: Uri?) {
        if (state) {
            val items = ArrayList<FileDirItem>().apply { add(item) }
            val callback = CopyMoveConflictLambda(
                activity,
                path,
                item,
                show,
                srcPrivate
            )
            if (show) {
                // On this path no MediaAction is created; the items list is used only by the
                // background branch.
                callback(true)
            } else {
                runInBackground(
                    MediaAction(
                        items,
                        0,
                        activity,
                        callback
                    )
                )
            }
        }
    }
}
