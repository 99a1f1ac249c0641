/*
 * Decides how to open the delete confirmation dialog for the recycle screen's current selection.
 * Nothing happens when no files are selected; otherwise the dialog gets the selected count and a
 * flag set when the selection is as large as the activity's whole media list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import kotlinx.coroutines.CoroutineScope

internal class PrivateRecycleNewActivityInitViewClosure5x1(
    private val activity: PrivateRecycleNewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.contentFragment?.getSelectedFiles().isNullOrEmpty()) return

        activity.contentFragment?.let { fragment ->
            fragment.getSelectedFiles()?.let { selectedFiles ->
                val isShowDelete = activity.mediaList.size == selectedFiles.size
                activity.showDeleteDialog(selectedFiles.size, isShowDelete)
            } ?: run {
                activity.showDeleteDialog(0, false)
            }
        } ?: activity.showDeleteDialog(0, false)
    }
}
