/*
 * Shows a folder-selection screen for stories, keeps the chosen directory path and hands it to the
 * activity-scoped StoryManagerViewModel. setupViews restores the title, schedules a post-layout
 * step, hides the camera button and wires the debounced title-bar tap to a
 * StoryManagerClickListener. queryFolderDetailData loads the media list into an in-memory cache
 * under "story_recent_data" unless a non-empty list is already there, then tells the view model
 * the current directory on the main thread. The directory and title are saved in
 * onSaveInstanceState and read back on recreation, when onCreate also reruns the query.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dispatch3.DispatchRunnable2
import app.events.ErrorLogger
import app.intent.ClickDebouncer
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import kotlinx.coroutines.Dispatchers
import app.ui3.PhotoPickerPopup
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryFolderFragment : BaseFragment<FragmentFolderSelectBinding>() {

    /**
     * Scoped to the host activity, so other fragments of that activity see the same directory
     * updates.
     */
    val viewModel : StoryManagerViewModel by activityViewModels()

    /** The folder picker popup while it is open (StoryFolderDataHandler makes it). */
    var selectionListener: PhotoPickerPopup? = null

    /**
     * Starts at the recent-photos marker and is replaced by the saved value on recreation.
     */
    var currentDirPath: String = INITIAL_RECENT
    val tempRect1 = Rect()
    val tempRect2 = Rect()

    override fun createViewBinding(container: ViewGroup?): FragmentFolderSelectBinding {
        return FragmentFolderSelectBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {

    }
    override fun setupViews(savedInstanceState: Bundle?) {

        // Only a restored state sets the title, falling back to the all-photos string when no name
        // was saved.
        savedInstanceState?.let {
            val title = it.getString("key_current_name", getString(R.string.all_photo))
            requireViewBinding().title.text = title
        }
        // Once laid out, the bounds of the title bar and of the screen are kept for the popup.
        ViewUtils.runAfterLayout(requireViewBinding().container, DispatchRunnable2(this, 9))

        // The story picker has no camera.
        ViewUtils.hide(requireViewBinding().ivCamera)

        // A tap on the title bar opens the folder picker, or closes it when open; taps within 600
        // ms of the last are ignored.
        ClickDebouncer.setOnClick(requireViewBinding().container, 600L, StoryManagerClickListener(this, 0))
    }

    internal fun queryFolderDetailData(){
        lifecycleScope.launch {
            // A cached media list skips the query
            val cachedList: List<Medium>? = try {
                // A missing entry, an entry that is not a List, or an exception from the cache all
                // yield null, which leads to a fresh query.
                MemoryCache.getInstance().cache["story_recent_data"] as? List<Medium>
            } catch (e: Exception){
                null
            }
            // The cached list itself is not read here; its presence only means the view model can
            // be pointed at the directory straight away.
            if (!cachedList.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    viewModel.setDirectory(currentDirPath)
                }
                return@launch
            }
            val list = MediaDataProvider.getMediaList(requireActivity()) as ArrayList<Medium>
            try {
                if (list.isNotEmpty()) {
                    // Only a non-empty result is cached, so an empty query is run again on the
                    // next call.
                    MemoryCache.getInstance().put(list.toMutableList(), "story_recent_data")
                }
            } catch (e: Exception){
                ErrorLogger.log(e)
            }
            // The directory is set even when the query found nothing.
            withContext(Dispatchers.Main) {
                viewModel.setDirectory(currentDirPath)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The query runs here only on recreation; a first creation keeps INITIAL_RECENT and does
        // not query.
        if(savedInstanceState != null){
            currentDirPath = savedInstanceState.getString("key_current_dir", INITIAL_RECENT)
            queryFolderDetailData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        isActive = true
        // These keys must match the ones read in onCreate and setupViews.
        outState.putString("key_current_dir",currentDirPath)
        outState.putString("key_current_name", requireViewBinding().title.text.toString())
    }

    companion object {
        /**
         * Marker path for the recent-photos view, used as the default directory.
         */
        const val INITIAL_RECENT = "recent_photos_path"
    }
}
