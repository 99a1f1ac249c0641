/*
 * Coroutine block that makes the first selected file the cover of the current directory. It
 * updates or appends a FolderEntry in the album_covers list from AppConfig and saves the whole
 * list back as JSON. It then finishes the activity with RESULT_OK, carrying the directory and the
 * chosen path as extras.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.app.Activity
import android.content.Intent

import com.google.gson.Gson

import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

import kotlinx.coroutines.CoroutineScope

import app.model2.FolderEntry

internal class MediaListActivityHandleSetCoverClickClosure(private val activity: MediaListActivity) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Secondary constructor that ignores the continuation and delegates to the primary one.
     */
    constructor(activity: MediaListActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val currentDir = activity.state.directory
        val entries = AppConfig.getInstance(activity).album_covers
        // With no fragment or an empty selection, nothing is saved and the activity stays open.
        val selectedItem = activity.contentFragment?.getSelectedFilesPath()?.firstOrNull() ?: return

        // Matches by exact path equality, and only the first match is replaced; a second entry for
        // the same directory is left unchanged.
        val folder = entries.firstOrNull { entry -> entry.path == currentDir }
        if (folder != null) {
            folder.coverPath = selectedItem
            entries[entries.indexOf(folder)] = FolderEntry(currentDir, selectedItem)
        } else {
            val newFolderPaths = FolderEntry(currentDir, selectedItem)
            entries.add(newFolderPaths)
        }

        // The full list is serialized, so entries for other directories are written back as they
        // were read.
        AppConfig.getInstance(activity).setAlbumCovers(Gson().toJson(entries))

        Intent().apply {
            putExtra("directory", currentDir)
            putExtra("directory_tmb", selectedItem)
            activity.setResult(Activity.RESULT_OK, this)
        }
        activity.finish()
    }
}
