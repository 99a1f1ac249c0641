/*
 * Suspending loader: it reads folders through MediaDataProvider with the top activity or, when
 * none is on the stack, the application context, stores a copy in the view model and hands that
 * copy to the optional callback on the main dispatcher.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gallery.model.FolderItem
import app.util3.ActivityStack

internal class StoryManagerViewModelGetFolderDataClosure(
    private val model: StoryManagerViewModel,
    private val callback: ((folderArray: java.util.ArrayList<FolderItem>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = ActivityStack.getTopActivity() ?: App.AppUtils.getAppContext()
        val mediaMap = MediaDataProvider.loadFolders(activity)

        val folderArray = mediaMap as java.util.ArrayList<FolderItem>

        // On the first call folderData is null, so this never matches; later, an element-wise
        // equal list skips both the copy and the callback.
        if (folderArray == model.folderData) {
            return
        }

        model.folderData = ArrayList(folderArray)
        withContext(Dispatchers.Main) {
            callback?.let {
                it(model.folderData!!)
            }
        }
    }
}
