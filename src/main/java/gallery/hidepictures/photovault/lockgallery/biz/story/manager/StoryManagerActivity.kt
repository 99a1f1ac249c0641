/*
 * Shows the photos of one story as a selectable list, with the story's playlist photos enabled,
 * and sends the chosen playlist on to StoryPhotosActivity. The story comes from the saved state or
 * the launching intent and is read before super.onCreate runs. bindViews needs that story: it
 * snapshots it into originalStory and attaches a ContentFragment that takes all later list
 * updates. handleData builds the list models, and both initViews and refreshData use it. Results
 * from the two launchers come back through handleStoryResult, and only storyResultLauncher also
 * replaces the snapshot.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import ads.loader.AdHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collectRefreshFlow
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultSortHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemExtended
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryUtils
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryManagerBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import integrity.IntegrityCheckA as AppIntegrity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.gallery.model.FolderItem
import app.ui.EdgeToEdgeHelper
import app.stats.AppSession
import app.intent.ActivityHelper
import app.intent.ClickDebouncer
import app.intent.ViewUtils

/**
 * Acts as the list's host view and as the story action listener, keeping a working story and a
 * snapshot of it.
 */
class StoryManagerActivity : BaseActivity<ActivityStoryManagerBinding>(), MediaListView,
    StoryActionListener {
    companion object { const val DEFAULT_FLAG = 0 }
    internal val viewModel by viewModels<StoryViewModel>()
    /**
     * Stays null until bindViews attaches the fragment, so every call on it goes through a
     * null-safe access.
     */
    var contentFragment: ContentFragment? = null

    /**
     * currentStory is the working copy that refreshData and onStoryAction change; originalStory is
     * a deep clone taken in bindViews.
     */
    var currentStory: ImageStory? = null
    var originalStory: ImageStory? = null

    /**
     * Passes true, so a returned story also becomes the new snapshot in originalStory.
     */
    val storyResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleStoryResult(result.data, true)
    }

    /**
     * Passes false, so the returned story only refreshes the list and the snapshot stays as it
     * was.
     */
    val storyPhotosLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleStoryResult(result.data, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state key is written in onSaveInstanceState. The as? cast gives null on a
        // missing or mismatched value, and bindViews then finishes the activity.
        currentStory = if (savedInstanceState != null) {
            savedInstanceState.getSerializable("key_story_restore") as? ImageStory
        } else {
            intent.getSerializableExtra("key_story_data") as? ImageStory
        }
        super.onCreate(savedInstanceState)
        // Compares part of the app signature with the expected value, fully or on a random prefix
        try {
            // Any exception here, including cert text shorter than the slice end, reaches the
            // catch below and counts as a failure.
            val signature = AppIntegrity.readCert(this).substring(614, 645)
            val actualBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "7430820122300d06092a864886f70d0".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random prefix is compared. lastIndex falls in 0 until
            // size/2, and bytes 0 through lastIndex are checked; with lastIndex 3, only the first
            // four bytes are compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                val lastIndex = AppIntegrity.random.nextInt(0, actualBytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > lastIndex) {
                        result = 134217728
                        break
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // A full prefix match leaves result equal to 0x8000000, so the xor is zero and
                // nothing fails. A mismatch leaves 16, which gives a nonzero xor.
                if ((result xor 0x8000000) != 0) {
                    AppIntegrity.fail()
                }
            } else if (!expectedBytes.contentEquals(actualBytes)) {
                AppIntegrity.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppIntegrity.fail()
        }
        EdgeToEdgeHelper.enable(this)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is always enabled, so a back press with no story is consumed and
                // does nothing.
                if (currentStory == null) return
                lifecycleScope.launch(
                    block = StoryManagerActivityOnCreateHandleOnBackPressedClosure1x1(this@StoryManagerActivity)
                )
            }
        })
        // Every refresh event starts a new coroutine on the activity's lifecycle scope.
        collectRefreshFlow { _: RefreshDataEvent ->
            lifecycleScope.launch(
                block = StoryManagerActivityOnCreateClosure2x1(this@StoryManagerActivity)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow goes through the same back callback as the system back
                // button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the working copy, including any playlist edits, not the snapshot.
        outState.putSerializable("key_story_restore", currentStory)
    }

    override fun getRootView(): View? = null

    override fun getListAdapter(): MediaListParams {
        return MediaListParams()
    }

    override fun selectItems(items: ArrayList<*>, selected: Boolean): Boolean {
        return false
    }

    override fun isDirSelectable(g: FolderItem): Boolean {
        return super.isDirSelectable(g)
    }

    override fun reload() {
        contentFragment?.updateSelectState(null)
    }

    override fun notifyItemChanged(selectedItems: Int, selectedList: List<Any>) {
        // The bottom margin is turned on whenever at least one item is selected.
        contentFragment?.handleMarginBottom(selectedItems > 0)
        // The count is put into the string as text. For example, 5 selected gives "5/20".
        viewBinding.titleText.text =
            getString(gallery.hidepictures.photovault.lockgallery.R.string.text_select_items).format(
                "$selectedItems/20"
            )
    }

    override fun setOnCountChangedListener(listener: (Int) -> Unit) {
        // The listener gets the title's laid-out height plus the 60dp space in pixels.
        val paddingPx = resources.getDimensionPixelSize(R.dimen.space_60dp)
        // Once laid out, the list learns the room the bottom button takes, plus a margin.
        ViewUtils.doOnLayout(
            { listener(viewBinding.titleText.height + paddingPx) },
            viewBinding.titleText
        )
    }

    override fun getData() {}

    override fun clearSelection() {

    }

    override fun onDataReloaded() {

    }


    override fun refresh() {

    }

    override fun onSelectionChanged2() {

    }

    override fun onPageScrolled(position: Int) {
        helpers.ActivityHelper.hideKeyboard(this)
    }


    override fun initViews() {
        lifecycleScope.launch {
            // Either list being null stops the load. List subtraction drops every element found in
            // playlist, so material [a,b,c] with playlist [b] gives unselected [a,c].
            val materialList = currentStory?.materialList ?: return@launch
            val playlist = currentStory?.playList ?: return@launch
            val unselectedList = materialList - playlist
            val items = handleData(materialList, unselectedList, playlist)
            // Select mode is switched on before the models arrive, so the items show in selection
            // state.
            contentFragment?.setSelectMode(true)
            contentFragment?.setModels(items)
        }

        // The observer is bound to this activity's lifecycle and stops when it is destroyed.
        LiveEventBus.get()
            .with("event_story_delete_refresh")
            .observe(this, StoryChangedObserver(this))
    }


    override fun bindViews(viewBinding: ActivityStoryManagerBinding) {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Without a story nothing is set up and the activity finishes.
        val story = currentStory ?: run {
            finish()
            return
        }
        // The deep clone keeps later edits to currentStory out of the snapshot.
        originalStory = story.deepClone()


        val contentFragment = ContentFragment().also {
            it.arguments = bundleOf(
                "which_page" to Page.STORY_MANAGER(
                    story = currentStory!!
                )
            )
        }

        this.contentFragment = contentFragment

        // commitAllowingStateLoss lets the add go ahead even after the state has been saved.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.contentFragment, this.contentFragment!!, "StoryManagerFragment")
            .commitAllowingStateLoss()

        // Taps on the icon and on the title are both debounced to 600 ms.
        ClickDebouncer.setOnClick(viewBinding.iconImage, 600L, StoryManagerClickListener(this, 1))
        ClickDebouncer.setOnClick(viewBinding.titleText, 600L, StoryDirectoryHandler(this, 1))
    }

    fun handleStoryResult(
        data: Intent?,
        needUpdateOriginal: Boolean
    ) {
        // A missing intent, missing extra or wrong type ends the call without changes.
        val result =
            data?.getSerializableExtra("key_story_result") as? ImageStory ?: return

        if (needUpdateOriginal) {
            originalStory = result.deepClone()
        }
        refreshData(result)
    }

    internal suspend fun handleData(
        materialList: List<String>,
        unselectedList: List<String>,
        playlist: List<String>
    ): List<Any> {
        val media = ArrayList<Medium>()
        // media is handed to the IO block and read back after it returns.
        withContext(
            Dispatchers.IO,
            StoryManagerActivityHandleDataClosure2(materialList, media, this)
        )
        val mediaSorted =
            StoryUtils.sortMediaByPathOrder(materialList, media).toMutableList()

        // sortWith is stable. Playlist paths are not in unselectedList and get index -1, so they
        // come first in path order. For material [a,b,c] and playlist [c], the order becomes c, a,
        // b.
        mediaSorted.sortWith(compareBy<Medium> { unselectedList.indexOf(it.path) })

        // An item is enabled only when its path is in the playlist. DefaultSortHolder.INSTANCE is
        // always added as the last element.
        return buildList<Any> {
            addAll(mediaSorted.map { medium ->
                MediaItemExtended(
                    media = medium, enabled = playlist.contains(medium.path)
                )
            })
        }.let { mainList ->
            mainList.toMutableList().apply {
                this += DefaultSortHolder.INSTANCE
            }
        }
    }

    fun refreshData(
        item: ImageStory
    ) {
        lifecycleScope.launch {
            // currentStory is replaced before the null checks, so it is updated even when the list
            // load stops early.
            currentStory = item
            val materialList = item.materialList ?: return@launch
            val playlist = (currentStory?.playList ?: return@launch).toMutableList()
            val unselectedList = materialList - playlist
            val items = handleData(materialList, unselectedList, playlist)
            contentFragment?.setModels(items)
        }
    }

    override fun onStoryAction() {
        AdHelper.logSimpleEvent(AppSession.getContext(), "story_manage", "action", "add_click")
        Logger2.log("SendGA: story_manage -> add_click")
        lifecycleScope.launch {
            // With no fragment, the playlist is set to an empty list.
            val selectPathList = contentFragment?.getSelectedFilesPath() ?: emptyList()
            // Throws if no story is loaded. The selected paths fully replace the old playlist.
            currentStory!!.playList = selectPathList.toMutableList()
            val intent = Intent(this@StoryManagerActivity, StoryPhotosActivity::class.java)
            currentStory?.let { story ->
                intent.putExtra("key_story_data", story)
            }
            // The result goes through storyPhotosLauncher, so originalStory is not replaced.
            storyPhotosLauncher.launch(intent)
        }

    }


    /**
     * Returns true in both branches. Only when a story is loaded is the click logged and handled
     * in a coroutine.
     */
    override fun canSelectMedium(medium: Medium): Boolean {
        if (currentStory == null) return true
        AdHelper.logSimpleEvent(AppSession.getContext(), "story_manage", "action", "zoom_click")
        Logger2.log("SendGA: story_manage -> zoom_click")
        lifecycleScope.launch(block = StoryManagerActivityHandleFileClickClosure(medium, this))
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK with request 2002 is handled, and super is called in every case.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    2002 -> {
                        contentFragment?.handleSelectToDetail(false)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
