/*
 * Shows the media of a story's play list in a single-selection list so the user can pick one item
 * as the story's cover. initView reads the story from the intent, stores it and its current cover
 * in fields, and adds a ContentFragment for the STORY_COVER page. initData reads those fields,
 * loads the matching media on the IO dispatcher, orders them against the play list, marks the
 * current cover as selected and hands the items to the fragment. Tapping the title runs
 * confirmCover, which reads the fragment's selection and the same fields.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.selvovan.room.bean.story.ImageStory
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryCoverBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseMviActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.helpers.ListSplitter
import app.integrity.SignatureChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.signature5.SignatureVerifier
import app.intent.ActivityHelper
import app.util5.ViewClickUtils

/**
 * Pick a Cover for the Story
 */
class StoryCoverActivity : BaseMviActivity<ActivityStoryCoverBinding>(), MediaListView {

    /**
     * Set in initView; initData and confirmCover do nothing while it is null.
     */
    var contentFragment: ContentFragment? = null
    var story: ImageStory? = null
    /**
     * Cover at the time the screen opened; confirmCover compares the pick with it and skips saving
     * when they match.
     */
    var cover: String? = null

    override fun initData() {
        lifecycleScope.launch {
            // With no story or no play list the coroutine ends and the list stays empty.
            val story = story ?: return@launch
            val playList = story.playList ?: return@launch
            // A null cover becomes an empty string, so handleData can compare paths without a null
            // check.
            val cover = story.cover ?: ""
            val list = handleData(playList, cover)
            // A cover must stay chosen: tapping the selected item keeps it selected.
            contentFragment?.mediaAdapter?.keepSingleSelection = true
            // Selection settings are applied before setModels, so the items are shown in
            // single-selection mode from the start.
            contentFragment?.mediaAdapter?.singleSelectMode = true
            contentFragment?.mediaAdapter?.setSelectionMode(true)
            contentFragment?.setModels(list)
        }
    }

    /**
     * For a play list of paths a, b and c with cover b, the database returns the media it holds
     * for those paths, and only the medium whose path equals b gets a selected flag of true. Paths
     * with no stored medium produce no item.
     */
    private suspend fun handleData(playList: List<String>, cover: String): ArrayList<MediaListItem> {
        val mediumList = ArrayList<Medium>()
        // mediumList is filled inside this block and read only after it returns, so sorting sees
        // every chunk's results.
        withContext(Dispatchers.IO) {
            // Query the media in chunks of paths
            for (paths in ListSplitter.split(playList)) {
                mediumList.addAll(AppDatabases.getRecordDao(this@StoryCoverActivity).getMediaForPaths(paths))
            }
        }
        // The query results are reordered against playList with StoryUtils.sortMediaByPathOrder
        // before the items are built.
        val sortedList = StoryUtils.sortMediaByPathOrder(playList, mediumList).toMutableList()
        val items = ArrayList<MediaListItem>()
        items.addAll(sortedList.map { medium -> MediaListItem(medium, medium.path == cover) })
        return items
    }

    override fun initView(viewBinding: ActivityStoryCoverBinding) {
        val binding = viewBinding as ActivityStoryCoverBinding
        // A missing extra, or one of another type, gives null and the activity finishes below.
        story = intent.getSerializableExtra("key_story_data") as? ImageStory
        cover = story?.cover
        if (story == null) {
            finish()
            return
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        contentFragment = ContentFragment().apply {
            arguments = bundleOf("which_page" to Page.STORY_COVER)
        }.also { fragment ->
            supportFragmentManager.beginTransaction().apply {
                add(R.id.list_fragment, fragment, "StoryCoverFragment")
                commitAllowingStateLoss()
            }
        }
        // The title works as the confirm button; confirmCover suspends, so it runs in
        // lifecycleScope and is cancelled with the activity.
        ViewClickUtils.setClickListenerWithDelay(binding.titleText, 600) {
            lifecycleScope.launch { confirmCover() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both checks run after super.onCreate on every creation of this screen.
        SignatureVerifier.verifyAppSignature(this)
        SignatureChecker.verifySignature(this)
    }

    /**
     * Cover-picking list with multiple selection off; getListAdapter returns this object.
     */
    private val listConfig = MediaListParams().apply {
        this.isSetCover = true
        this.allowMultiple = false
    }

    override fun getListAdapter(): MediaListParams = listConfig

    // The cover list is loaded once in initData and the pick is read in confirmCover, so the list
    // callbacks below have nothing to do here (as in StoryManagerActivity's empty ones).
    override fun getData() {}

    override fun clearSelection() {}

    override fun setOnCountChangedListener(listener: (Int) -> Unit) {}

    override fun refresh() {}

    override fun reload() {}

    override fun notifyItemChanged(position: Int, payloads: List<Any>) {}

    override fun onPageScrolled(position: Int) {
        // Scrolling the list hides the keyboard.
        helpers.ActivityHelper.hideKeyboard(this)
    }
}
