/*
 * Shows the given message as a toast through the task's activity. DeleteItemsTask posts it on the
 * main looper.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.commons.core.extensions.toast

internal class DeleteToastRunnable(val parent: DeleteItemsTask, val message: String) : Runnable {
    override fun run() {
        toast(parent.activity, message)
    }


}
