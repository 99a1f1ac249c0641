package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPhotosBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import app.intent.ClickDebouncer
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photo.scale.ViewActionLambda

/**
 * Picks photos to add to a story (opened by StoryManagerActivity.onStoryAction with the story under
 * "key_story_data"). The photos are listed in a ContentFragment on a [Page.STORY_PHOTOS] page, whose
 * labels are the story's material; the action button (ViewActionLambda kind 16) puts the picked
 * photos in front of the story's lists and returns the story under "key_story_result".
 */
class StoryPhotosActivity : BaseActivity<ActivityStoryPhotosBinding>(), MediaListView {
    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
    }

    var story: ImageStory? = null
    var contentFragment: ContentFragment? = null

    /** The list items picked so far, as the fragment last reported them through notifyItemChanged. */
    val selectedItems = ArrayList<MediaListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which runs bindViews.
        story = intent.getSerializableExtra("key_story_data") as? ImageStory
        super.onCreate(savedInstanceState)
    }

    override fun bindViews(binding: ActivityStoryPhotosBinding) {
        val story = story ?: run {
            finish()
            return
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val fragment = ContentFragment().also {
            it.arguments = bundleOf("which_page" to Page.STORY_PHOTOS(story.materialList ?: emptyList()))
        }
        contentFragment = fragment
        supportFragmentManager
            .beginTransaction()
            .add(binding.containerView.id, fragment, "StoryPhotosFragment")
            // Committed now, so the fragment is attached when initViews loads the photos through it.
            .commitNowAllowingStateLoss()
        ClickDebouncer.setOnClick(binding.actionButton, 600L, ViewActionLambda(this, 16))
    }

    override fun initViews() {
        getData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getRootView(): View? = null

    override fun getListAdapter(): MediaListParams = MediaListParams()

    /** Lists every photo of the device, in the gallery's order, ready to be picked. */
    override fun getData() {
        lifecycleScope.launch {
            val fragment = contentFragment ?: return@launch
            val media = withContext(Dispatchers.IO) {
                MediaDataProvider.loadMedia(fragment.config.filterMedia, this@StoryPhotosActivity, "").filterIsInstance<Medium>()
            }
            val items = media.filter { it.isImage() }.map { MediaListItem(it, false) }
            fragment.setSelectMode(true)
            fragment.setModels(items)
        }
    }

    override fun clearSelection() {
        selectedItems.clear()
    }

    override fun setOnCountChangedListener(listener: (Int) -> Unit) {
        val paddingPx = resources.getDimensionPixelSize(R.dimen.space_60dp)
        ViewUtils.doOnLayout(PhotosHeightCallback(listener, this, paddingPx), requireViewBinding().toolbar)
    }

    override fun refresh() {}

    override fun reload() {
        contentFragment?.updateSelectState(null)
    }

    /** The fragment reports the selected count and the selected list items. */
    override fun notifyItemChanged(position: Int, payloads: List<Any>) {
        selectedItems.clear()
        selectedItems.addAll(payloads.filterIsInstance<MediaListItem>())
    }

    override fun onPageScrolled(position: Int) {
        helpers.ActivityHelper.hideKeyboard(this)
    }
}
