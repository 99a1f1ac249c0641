/*
 * Coroutine block that reads the selected file paths from the activity's content fragment. It
 * shows a MediaDialog whose callback wraps those paths in a CompositeEditAction and runs it
 * through an ActionTask.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction

import app.dispatch.ActionTask

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.MediaDialog

import kotlinx.coroutines.CoroutineScope

internal class MediaListActivityEmptyRecycleBinClosure(private val activity: MediaListActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns without showing any dialog when there is no content fragment or it yields null
        // paths.
        val paths = activity.contentFragment?.getSelectedFilesPath() ?: return
        // The dialog runs the wrapped action on confirmation
        MediaDialog(activity) { ActionTask(CompositeEditAction(5, paths, activity), 6).invoke() }
    }
}
