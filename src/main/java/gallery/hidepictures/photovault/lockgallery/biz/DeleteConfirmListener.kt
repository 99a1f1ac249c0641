/*
 * Acts on a dialog's checked result: only when checked does it start
 * DeleteHelper.launchDeleteFolders for the given paths with the callback, and it returns false
 * either way.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Dialog

class DeleteConfirmListener(
    val helper: DeleteHelper,
    val paths: List<String>,
    val callback: () -> Unit,
) : Function2<Boolean, Dialog, Boolean> {
    override fun invoke(isChecked: Boolean, dialog: Dialog): Boolean {
        if (isChecked) {
            helper.launchDeleteFolders(true, arrayListOf(), emptyList(), paths, callback)
        }
        return false
    }
}
