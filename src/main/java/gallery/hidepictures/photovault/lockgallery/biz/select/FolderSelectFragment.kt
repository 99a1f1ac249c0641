/*
 * The fragment is the title bar of an image picker and keeps the chosen folder when it is
 * recreated. It shares ImgSelectViewModel with its activity. The camera icon follows the view
 * model's index, and the folder path goes to setCurrentDir once recent media are cached. On
 * restore, onCreate reads the saved path and queries again, while setupViews puts back the title
 * text that onSaveInstanceState wrote. Measuring and click handling are handed to helper objects
 * that receive this fragment.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import app.ui3.PhotoPickerPopup
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.MediaListHelper
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycleStarted
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import views.onMeasured
import views.setOnDebouncedClickListener
import views.setVisible

class FolderSelectFragment : BaseFragment<FragmentFolderSelectBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same index and
     * current folder.
     */
    val viewModel by activityViewModels<ImgSelectViewModel>()

    override fun createViewBinding(container: ViewGroup?): FragmentFolderSelectBinding {
        return FragmentFolderSelectBinding.inflate(layoutInflater, container, false)
    }

    /** The folder picker popup while it is open (FolderSelectFolderDataHandler makes it). */
    var listAdapter: PhotoPickerPopup? = null

    override fun initViews() {
        viewModel.indexFlow.observeWithLifecycleStarted(this) {
            // The camera icon shows only while the index is 0 and hides for any other value.
            requireViewBinding().ivCamera.setVisible(it == 0)
        }
    }

    /**
     * This default must match the fallback used in onCreate, so a missing saved value still means
     * the recent media.
     */
    var currentDir = "recent_photos_path"

    override fun setupViews(savedInstanceState: Bundle?) {
        // Runs only when recreating; without a saved name the title falls back to the
        // recent-photos string.
        savedInstanceState?.also {
            requireViewBinding().title.text =
                it.getString("key_current_name", getString(R.string.recenttops))
        }
        requireViewBinding().container.onMeasured(MeasureRectsTask(this)::run)
        requireViewBinding().ivCamera.setOnDebouncedClickListener(600L, FolderSelectBackListener(this))
        // A tap on the title bar opens the folder picker, or closes it when open.
        requireViewBinding().container.setOnDebouncedClickListener(600L, FolderSelectClickHandler(this))
    }


    val boundsRect = Rect()

    val visibleRect = Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            currentDir = getString("key_current_dir", "recent_photos_path")

            // Queries only on restore, so a first creation does not set the folder here.
            queryFolderDetailData()
        }
    }

    /**
     * Makes sure the recent media are cached, then shows [currentDir] through the view model.
     */
    fun queryFolderDetailData() {
        lifecycleScope.launch {
            // Reuse the cached media list if there is one, otherwise query and cache it first
            val data = MediaListHelper.loadEditRecentData()
            // An empty cached list is treated like no cache and triggers a fresh query.
            if (data != null && data.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    viewModel.setCurrentDir(currentDir)
                }
            } else {
                val arrayList =
                    MediaDataProvider.queryMedia(requireActivity()) as ArrayList<Medium>
                // The cache is saved before the folder is set, so the view model's update follows
                // the stored media.
                MediaListHelper.saveEditRecentData(arrayList)
                withContext(Dispatchers.Main) {
                    viewModel.setCurrentDir(currentDir)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        isActive = true
        outState.putString("key_current_dir", currentDir)
        // The displayed title is saved so it can be restored without recomputing the folder name.
        outState.putString("key_current_name", requireViewBinding().title.text.toString())
    }
}
