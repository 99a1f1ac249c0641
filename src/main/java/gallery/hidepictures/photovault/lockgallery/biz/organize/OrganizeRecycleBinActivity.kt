/*
 * Shows the organize feature's recycle bin by hosting a ContentFragment opened on
 * Page.CLEAN_RECYCLE, and serves as that fragment's MediaListView for selection and refresh
 * callbacks. A change in selection shows or hides the delete/restore bar and rebuilds the options
 * menu, which tints its select-all checkbox by comparing the selected count with the selectable
 * count. deleteAction removes paths from the cache database in batches on IO, drops them from the
 * fragment's list and records them. onDestroy posts the restored and deleted paths together.
 * onStart sends the shown paths to a file checker, which initViews creates, and any missing paths
 * it reports are fed back into deleteAction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import analytics.logAnalyticsParam
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.App
import bus.EventHub
import app.media.query.ContentFavoriteOrPaddingTask
import app.dispatch7.AppDatabases
import events.MediaRefreshEvent
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.business.main.MediaChecks
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityOrganizeRecycleBinBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import helpers.isUsingNightMode
import helpers.runOnPreDraw
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gallery.model.FolderItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionUtil
import analytics.EventLogger
import app.helpers.ListSplitter
import gallery.hidepictures.photovault.lockgallery.biz.setShown

class OrganizeRecycleBinActivity : BaseActivity<ActivityOrganizeRecycleBinBinding>(), MediaListView {
    private val mListAdapter = MediaListParams()
    /**
     * Stays null until initViews runs; while it is null, the safe call in onStart skips the check.
     */
    private var missingFileChecker: FileCheckHelper? = null
    /**
     * Created once in bindViews and added under the tag "contentFragment"; callbacks reach it
     * through safe calls, so they do nothing while it is null.
     */
    var contentFragment: ContentFragment? = null
    /**
     * Reported together with deletedPaths in onDestroy when either list is non-empty.
     */
    internal val restoredPaths = ArrayList<String>()
    /**
     * Every path passed to a completed deleteAction is appended here, repeats included, for the
     * activity's whole life.
     */
    private val deletedPaths = ArrayList<String>()
    /**
     * Replaced on each menu inflation, so updateTintColor always tints the checkbox of the current
     * action view.
     */
    private var actionIcon: ImageView? = null

    /**
     * Posted on "track_organize_show" in onDestroy, whatever its value.
     */
    internal var hasTrackedShow = false
    override fun bindViews(binding: ActivityOrganizeRecycleBinBinding) {

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.up_recycle_bin)
        }

        contentFragment = ContentFragment().apply {
            arguments = bundleOf(
                "which_page" to Page.CLEAN_RECYCLE
            )
        }
        // allowStateLoss lets the add go through even after state has been saved, in which case
        // the transaction may not survive a restore.
        supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.container, contentFragment!!, "contentFragment")
        }
        // The first handler restores and the second deletes, and each action is built around this
        // activity.
        viewBinding.deleteRestoreView.setClickListeners(RestoreFilesAction(this)::invoke, DeleteFilesAction(this)::invoke)
    }

    private fun updateTintColor() {
        val contentFragment : ContentFragment? = contentFragment
        // Null when there is no fragment and false when there is no adapter, so only a true result
        // counts as full. With 5 selectable rows, 5 selected gives the full-selected colour and 4
        // gives the night-mode-dependent colour; 0 of 0 also counts as full.
        val hasFullSelected = contentFragment?.let {
            val adapter = it.mediaAdapter
            adapter != null && adapter.getSelectedItems().size == adapter.selectableCount
        }
        if (hasFullSelected == true) {
            val color =
                ContextCompat.getColor(this, R.color.color_checkbox_full_selected)
            actionIcon?.imageTintList = ColorStateList.valueOf(color)
        } else {
            val color = if (this.isUsingNightMode()) {
                ContextCompat.getColor(this, R.color.color_checkbox)
            } else {
                ContextCompat.getColor(this, R.color.md_blue_50)
            }

            actionIcon?.imageTintList = ColorStateList.valueOf(color)
        }
    }


    override fun canSelectMedium(medium: Medium): Boolean {
        MediaChecks.checkMedium(medium)
        return false
    }

    override fun getRootView(): View? {
        return null
    }

    override fun getListAdapter(): MediaListParams = mListAdapter
    override fun getData() {
        // The list's load (ContentFragment.loadData reaches it): the organize bin's pictures,
        // shown selectable, as the first commit's initAction closure loads them.
        lifecycleScope.launch(block = OrganizeRecycleBinActivityInitActionClosure(this))
    }

    /**
     * Waits for pre-draw so the listener gets the bar's laid-out height rather than a value read
     * before layout.
     */
    override fun setOnCountChangedListener(listener: (Int) -> Unit) {
        runOnPreDraw({
            listener(viewBinding.deleteRestoreView.height)
        }, viewBinding.deleteRestoreView)
    }

    /**
     * One flag, whether anything is selected, drives the bar's visibility and the task handed to
     * the fragment's mainView. The menu rebuild then re-tints the select-all icon.
     */
    override fun notifyItemChanged(selectedCount: Int, selectedIds: List<Any>) {
        viewBinding.deleteRestoreView.setShown(selectedCount > 0)
        contentFragment?.let {
            val checkBoxAction = it.mainView
            checkBoxAction?.setOnCountChangedListener(ContentFavoriteOrPaddingTask( it, selectedCount > 0))
        }
        invalidateOptionsMenu()
    }
    /**
     * Brings the select-all state up to date after the list changed (a delete): the delete/restore
     * bar shows only while something is selected, and the menu is rebuilt, which re-tints the
     * select-all checkbox and hides it once the list is empty.
     */
    fun selectedAll() {
        val selectedCount = contentFragment?.mediaAdapter?.getSelectedItems()?.size ?: 0
        viewBinding.deleteRestoreView.setShown(selectedCount > 0)
        invalidateOptionsMenu()
    }

    override fun refresh() {
    }

    override fun reload() {
    }
    override fun notifyDataChanged() {
        // The tint is refreshed before the rows are redrawn.
        updateTintColor()
        // The rows are drawn again over the list the fragment holds (no new list is given).
        contentFragment?.let {
            it.mediaAdapter?.notifyDataSetChanged()
        }
    }

    override fun clearSelection() {
    }

    override fun selectItems(items: ArrayList<*>, clearAll: Boolean): Boolean {
        return false
    }

    override fun isDirSelectable(folderItem: FolderItem): Boolean {
        MediaChecks.checkDirectory(folderItem)
        return false
    }

    fun scrollToTop() {
    }

    override fun onEmptyStateChanged(visible: Int) {
        // GUESS (no OneUI code exists): the menu is rebuilt, so the select-all action shows only
        // while the list has items (onCreateOptionsMenu hides it for an empty list).
        invalidateOptionsMenu()
    }
    /**
     * Every MediaRefreshEvent reloads the list on the main thread through initAction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MediaRefreshEvent) {
        initAction()

    }

    fun initAction() {
        lifecycleScope.launch {
            contentFragment?.loadData(false)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs each time the activity becomes visible, so files that disappeared while it was away
        // are caught on return. A null or empty list skips the check.
        lifecycleScope.launch {
            val mediaList = contentFragment?.getAllMedia()
            val filePaths = mediaList?.map { it.path }

            // Check missing
            filePaths?.let {
                if (it.isNotEmpty()) {
                    missingFileChecker?.checkFiles(it)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Clearing first keeps repeated invalidations from stacking duplicate items.
        menu?.clear()
        menuInflater.inflate(R.menu.menu_organize_recycle_bin, menu)
        val itemFilter = menu?.findItem(R.id.item_action)
        val fragmentSize = contentFragment?.currentItems()?.size
        // Hidden when there is no fragment or it holds no items: 0 items hides it, while 3 items
        // shows it.
        itemFilter?.isVisible = fragmentSize != null && fragmentSize > 0
        actionIcon = itemFilter?.actionView?.findViewById<ImageView>(R.id.image_checkbox)
        updateTintColor()

        // The listener is attached again because every inflation creates a new action view.
        itemFilter?.actionView?.setOnClickListener(RecycleBinClickListener(this))

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // Only request code 2002 returning RESULT_OK reloads the list; all other results go
        // straight to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 2002) {
            contentFragment?.loadData(false)
        }
        super.onActivityResult(requestCode, resultCode, resultData)

    }

    // Removes the paths from the cache, then drops them from the shown list
    internal suspend fun deleteAction(deletePaths: List<String>, callback: ((List<MediaListItem>) -> Unit)?) {
        // The database work runs off the main thread, and ListSplitter.chunk splits the paths so
        // that each batch is deleted separately.
        withContext(Dispatchers.IO) {
            ListSplitter.chunk(deletePaths).forEach {batch ->
                AppDatabases.getCacheDao(this@OrganizeRecycleBinActivity).deleteArranged(batch)
            }
        }

        // If there is no fragment, or its items are not a List, the method returns here after the
        // database delete, so nothing is recorded, posted or called back. The cast does not check
        // element types.
        val remainingMedia = contentFragment?.currentItems() as? List<MediaListItem> ?: return

        // Each row is kept unless its path is among the deleted ones: rows a, b, c with
        // deletePaths [b] leave [a, c].
        val mediaListFiltered = remainingMedia.filterNot {
            deletePaths.contains(it.medium.path)
        }

        // Order matters: paths are recorded and the refresh event is posted before the fragment
        // gets the filtered list, and the callback runs last with that same list.
        deletedPaths.addAll(deletePaths)
        EventHub.get().with("event_refresh_organize").post(true)
        contentFragment?.setModels(mediaListFiltered)

        callback?.invoke(mediaListFiltered)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (deletedPaths.isNotEmpty() || restoredPaths.isNotEmpty()) {
            EventHub.get().with("event_organize_restore_delete").post(OrganizeRestoreDelete(restoredPaths, deletedPaths))
        }
        EventHub.get().with("track_organize_show").post(hasTrackedShow)
    }

    override fun initViews() {
        logAnalyticsParam(App.getInstance(),"organize_bin", "action", "organize_bin_show")
        EventLogger.log("SendGA: organize_bin -> organize_bin_show")

        // The photo/video permission request is launched with a MultiActionCallback built on this
        // activity and 0.
        PermissionUtil.launchPhotoVideo(
            this,
            MultiActionCallback(this, 0)
        )
        // Missing files are handled like a user delete, and the callback rebuilds the menu so that
        // select-all hides once the list empties.
        missingFileChecker = object : FileCheckHelper(this) {
            override suspend fun handleMissingFiles(filePaths: Set<String>) {
                DebugLog.logError("OrganizeRecycleBinActivity" + ",Missing file: ${filePaths.size}")
                if (filePaths.isEmpty()) return
                val paths = filePaths.toList()
                deleteAction(paths) { invalidateOptionsMenu() }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The analytics call runs after super, even if super finishes the activity.
        logAnalyticsParam(App.getInstance(), "organize_bin", "action", "organize_bin_back")
        EventLogger.log("SendGA: organize_bin -> organize_bin_back")
    }

    companion object {
        const val DEFAULT_POSITION = 0
        // The Java callers' name for [DEFAULT_POSITION].
        const val ZERO_INDEX = DEFAULT_POSITION
    }
}
