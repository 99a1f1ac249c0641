/*
 * Suspend function object that runs MainViewModel's startup checks, then loads folders and keeps
 * only FolderItem entries; an Exception from either step yields an empty list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope
import app.gallery.model.FolderItem
internal class MainViewModelCompanionPreLoadDirDataClosure : suspend (CoroutineScope) -> List<FolderItem> {

    override suspend fun invoke(scope: CoroutineScope): List<FolderItem> {
        return try {
            // This call is inside the try, so a failing check also returns an empty list.
            MainViewModel.runStartupChecks()

            val dirs = MediaDataProvider.loadFolders(App.getAppContext()).filterIsInstance<FolderItem>()
            dirs
        } catch (e: Exception) {
            emptyList()
        }
    }
}
