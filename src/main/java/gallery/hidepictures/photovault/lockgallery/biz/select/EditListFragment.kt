/*
 * Fragment for the image-selection list that hosts a ContentFragment child and fills it with media
 * filtered by the directory held in ImgSelectViewModel. fetchData first shows the cached recent
 * media from PageDataCache. When asked to, it then queries MediaDataProvider, refreshes the cache
 * and shows the fresh list. Directory changes query the device only when the cache is empty, while
 * page requests always query it. The directory is saved to the Bundle and restored into the view
 * model.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.PageDataCache
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycleStarted
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentEditListBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import kotlinx.coroutines.launch
import logging.Logger2

class EditListFragment : BaseFragment<FragmentEditListBinding>() {

    /**
     * The recent key keeps every item and favorites keeps favorited media. Any other value keeps
     * media whose parentPath equals it, so a null dir keeps only items with a null parentPath.
     */
    private suspend fun applyFolderFilter(
        dir: String?, list: List<MediaItem>,
    ) {
        val data2 = when {
            dir == "recent_photos_path" -> {
                list
            }

            dir == "favorites" -> {
                list.filter {
                    it.media.isFavorite
                }
            }

            else -> list.filter {
                it.media.parentPath == dir
            }
        }
        // Nothing is shown if the child fragment has not been created yet.
        contentFragment?.setModels(ArrayList(data2))

    }

    override fun createViewBinding(parent: ViewGroup?): FragmentEditListBinding {
        return FragmentEditListBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        val dirFlow = imgSelectViewModel.dirFlow
        dirFlow.value.let {
            fetchData(it, true)
        }
        dirFlow.observeWithLifecycleStarted(this@EditListFragment) {
            // When the cache already holds media, the cached list is only refiltered for the new
            // directory.
            val needLoadDb = PageDataCache.loadEditRecentData().isNullOrEmpty()
            fetchData(it, needLoadDb)
        }
        // Page requests skip the cache check and always query the device again.
        imgSelectViewModel.pageRequestsFlow.observeWithLifecycleStarted(this@EditListFragment) {
            val dir = dirFlow.value
            fetchData(dir, true)
        }
    }

    private val imgSelectViewModel: ImgSelectViewModel by activityViewModels<ImgSelectViewModel>()
    private var contentFragment: ContentFragment? = null
    /**
     * A non-empty cached list is shown first; if needLoadDb is true, the device query then
     * replaces it. In that case the child can receive two setModels calls in a row.
     */
    private fun fetchData(
        currentDir: String?, needLoadDb: Boolean
    ) {
        lifecycleScope.launch {
            val data = PageDataCache.loadEditRecentData()
            var data2 = data?.map { MediaItem(it, false) }
            data2?.let {
                if (it.isNotEmpty()) {
                    Logger2.log("editList: recent = " + it.size)
                    applyFolderFilter(currentDir, it)
                }
            }
            // With needLoadDb false and an empty or missing cache, the list is left as it was.
            if (!needLoadDb) return@launch
            // requireActivity throws if the fragment is detached by the time the coroutine reaches
            // this line.
            val loaded = MediaDataProvider.queryMedia(requireActivity()) as ArrayList<Medium>
            PageDataCache.saveEditRecentData(loaded)
            data2 = loaded.map { MediaItem(it, false) }
            applyFolderFilter(currentDir, data2)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // 从 Bundle 恢复目录状态
        savedInstanceState?.let {
            // 尝试获取之前保存的 key，如果没有则默认使用顶部目录
            val restoreDir = it.getString("key_folder_restore", "recent_photos_path")
            // getString returns the default even when a null was stored, so a null saved directory
            // restores as the recent key.
            imgSelectViewModel.setCurrentDir(restoreDir!!)
        }

        val nextPage = arguments?.getInt("tag_page")?:0
        // Reusing the child found by tag after recreation keeps a second ContentFragment from
        // being added; this tag must match the one passed to add.
        var fragmentByTag = childFragmentManager.findFragmentByTag("EditListFragment")
        contentFragment = fragmentByTag as? ContentFragment
        if (contentFragment == null) {
            contentFragment = ContentFragment()
            // The page index comes from tag_page and is 0 when no arguments were supplied.
            val argument = bundleOf("which_page" to Page.IMG_SELECT(nextPage))
            contentFragment!!.arguments = argument
            val afterFlow = childFragmentManager.beginTransaction()
            afterFlow.add(
                R.id.fragmentContainer2,
                contentFragment!!,
                "EditListFragment",
            )
            // Unlike commit, this does not throw when the fragment's state has already been saved.
            afterFlow.commitAllowingStateLoss()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 将 ViewModel 中的最新目录保存到 Bundle
        val latestDir = imgSelectViewModel.dirFlow.value
        outState.putString("key_folder_restore", latestDir)
    }
}
