/*
 * Holds shared state for the image selection screen: the current directory and index as
 * StateFlows, plus several one-shot event streams that UI code collects through read-only views.
 * Each emitter launches in viewModelScope, and these MutableSharedFlows have no replay, so an
 * event emitted while nobody collects is dropped. It also caches the folder list and refreshes it
 * in the background through getFolderData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gallery.model.FolderItem
import app.util3.ActivityStack

class ImgSelectViewModel: ViewModel() {
    /**
     * The directory starts as "recent_photos_path" until setCurrentDir changes it.
     */
    val dirState = MutableStateFlow("recent_photos_path")
    val dirFlow: StateFlow<String> = dirState.asStateFlow()

    val indexState = MutableStateFlow(0)
    val indexFlow: StateFlow<Int> = indexState.asStateFlow()

    /**
     * Fed by refreshPage; a request made before any collector subscribes is lost.
     */
    val pageRequests = MutableSharedFlow<String>()
    val pageRequestsFlow: SharedFlow<String> = pageRequests.asSharedFlow()

    val hideCollageEvents = MutableSharedFlow<Boolean>()
    val hideCollageStream: SharedFlow<Boolean> = hideCollageEvents.asSharedFlow()

    val clearCollageEvents = MutableSharedFlow<Boolean>()
    val clearCollageStream: SharedFlow<Boolean> = clearCollageEvents.asSharedFlow()

    val viewPagerEvents = MutableSharedFlow<Int>()
    val viewPagerStream: SharedFlow<Int> = viewPagerEvents.asSharedFlow()

    /** Emitted when the collage replace panel should slide away; ReplaceViewHelper collects it. */
    val replaceCloseEvents = MutableSharedFlow<Boolean>()
    val replaceCloseFlow: SharedFlow<Boolean> = replaceCloseEvents.asSharedFlow()

    /**
     * Null until the first getFolderData load finishes; it is written on an IO thread and read on
     * the caller's thread.
     */
    var folders: ArrayList<FolderItem>? = null

    var selectionFlag: Boolean = false

    // Hands out the cached folders at once, then reloads and hands them out again on the main thread if they changed
    fun getFolderData(block: ((folders: ArrayList<FolderItem>) -> Unit)?) {
        // A cached list is delivered synchronously on the caller's thread before the reload
        // starts, so block can run twice for one call.
        this.folders?.let { v ->
            block?.invoke(v)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Loads with the top activity as context, or App.instance when no activity is on the
            // stack.
            val activity = ActivityStack.getTopActivity()

            val folders  = MediaDataProvider.loadFolders(
                activity ?: App.instance
            )
            // Compared by equals, so a reload equal to the cache triggers no second callback;
            // while the cache is still null, any result counts as changed and reaches block.
            if(folders!=this@ImgSelectViewModel.folders){
                // Keeps only FolderItem elements, copied into a new ArrayList that becomes the
                // cache.
                this@ImgSelectViewModel.folders=ArrayList(folders.filterIsInstance<FolderItem>())
                // Switches to Main so block may touch views.
                withContext(Dispatchers.Main) {
                    block?.invoke(this@ImgSelectViewModel.folders!!)
                }
            }
        }
    }


    fun hideCollageList() {
        viewModelScope.launch {
            hideCollageEvents.emit(true)
        }
    }

    fun clearCollageSelect(clear: Boolean) {
        // The launched task receives this model and the flag.
        viewModelScope.launch(block = ClearCollageSelectTask(this, clear))
    }

    fun setViewPagerItem(index: Int) {
        viewModelScope.launch(block = SetViewPagerItemTask(this, index))
    }

    fun refreshPage(dir:String) {
        viewModelScope.launch {
            pageRequests.emit(dir)
        }
    }

    fun setCurrentDir(dir:String) {
        // StateFlow skips equal values, so setting the same directory twice notifies collectors
        // only once.
        dirState.value=dir
    }
}
