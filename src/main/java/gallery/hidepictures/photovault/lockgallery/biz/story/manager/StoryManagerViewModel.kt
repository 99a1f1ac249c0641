/*
 * View model that caches the loaded folder list and holds the selected directory as a state flow
 * starting at the recent-photos key; setDirectory changes the value that observers read through
 * dirStateFlow.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.gallery.model.FolderItem
class StoryManagerViewModel : ViewModel() {
    @JvmField
    var folderData: java.util.ArrayList<FolderItem>? = null

    @JvmField
    val dirFlow = MutableStateFlow(
        value =
            "recent_photos_path"
    )

    @JvmField
    val dirStateFlow = dirFlow.asStateFlow()

    fun setDirectory(dir: String) {
        dirFlow.value = dir
    }
}
