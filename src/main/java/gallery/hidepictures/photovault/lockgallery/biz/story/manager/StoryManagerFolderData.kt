package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import app.gallery.model.FolderItem
import app.util3.ActivityStack
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the folder list of the story photo picker into folderData and hands it to block on the
 * main thread when it differs from the cached one (callers show the cached list first).
 */
suspend fun StoryManagerViewModel.getFolderData(block: (ArrayList<FolderItem>) -> Any?) {
    val context = ActivityStack.getTopActivity() ?: App.instance
    val folders = withContext(Dispatchers.IO) {
        ArrayList(MediaDataProvider.loadFolders(context).filterIsInstance<FolderItem>())
    }
    if (folders != folderData) {
        folderData = folders
        withContext(Dispatchers.Main) { block(folders) }
    }
}
