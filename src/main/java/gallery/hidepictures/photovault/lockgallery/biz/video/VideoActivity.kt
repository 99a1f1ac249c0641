/*
 * Shows a screen of video folders: a ContentFragment placed in fl_content lists the folder items
 * that VideoViewModel publishes, and prependRecentFolder puts a combined "recent" entry in front
 * of them. bindViews sends the first fetch and sets up the toolbar, the fragment, pull-to-refresh,
 * a delayed action and a layout listener on the ad view. initViews then feeds each loaded state
 * into the fragment and stops the refresh spinner on each view-model event. Tapping a folder opens
 * the media list with MediaListParams built from that folder and args, while pin events re-sort
 * the shown folders. onDestroy removes the delayed action and the layout listener that bindViews
 * attached.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ads.AdShowHelper
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.biz.handleSetCover
import gallery.hidepictures.photovault.lockgallery.biz.AppConfig
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.collectRefreshFlow
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem as GridWrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanChangeObserver
import gallery.hidepictures.photovault.lockgallery.biz.helper.recordMainScreenShow
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.business.main.MediaChecks
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.media.utils.ShortcutUtil
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.dispatch6.DelayedAction
import app.callbacks.Strings
import app.callbacks3.ClickHandler
import app.helpers.ActivityStack
import gallery.hidepictures.photovault.lockgallery.common.utils.ShortCutUtil
import app.admin.ShortcutPermissionDialog
import app.favorite.BannerLoadedEvent
import app.gallery.model.FolderItem
import app.settings.ErrorReporter
import app.intent.ActivityHelper
import app.util5.getThemeAttrValue
import com.ga.editor.basecommon.mvpvm.LockFilesObserver
import crash.CrashReporter
import livebus.LiveBus
import app.deferred.MediaDatabase
import storage.FileWriter
import ui.event.ActionBase
import ui.event.UiEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.annotations.Nullable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class VideoActivity : BaseActivity<ActivityVideoBinding>(), MediaListView {

  @Nullable var contentFragment: ContentFragment? = null
  override fun provideViewBinding(): ActivityVideoBinding = ActivityVideoBinding.inflate(layoutInflater)

  private val viewModel: VideoViewModel by viewModels()
  /**
   * Cleared each time a loaded folder list reaches the fragment.
   */
  private var pendingLoad = false
  /**
   * Set to true by updateEvent when an ActionBase.Idle event arrives.
   */
  @JvmField var needsRefresh = true
  private val layoutListener = gallery.hidepictures.photovault.lockgallery.biz.list.ContentLayoutListener(this, 1)
  private val delayedAction = DelayedAction(this, 14)
  companion object { const val EMPTY_INDEX = 0
    const val DEFAULT_FLAG = 0

    // Puts a "recent" folder first whose count sums the media of the listed folders
    fun prependRecentFolder(activity: VideoActivity, list: ArrayList<GridWrapperDirectory>): ArrayList<GridWrapperDirectory> {
      // Works on a copy, so the caller's list is never changed and only the returned list gains
      // the recent entry.
      val result = ArrayList(list)
      // Folders for which Logger2.isRecycleBinPath is true are left out of the sum, but they still
      // stay in the result. For example, folders with 3 and 5 media plus a bin holding 2 give a
      // recent count of 8.
      val existing = ArrayList<GridWrapperDirectory>()
      for (item in list) {
        if (!Logger2.isRecycleBinPath(item.directory.path)) {
          existing.add(item)
        }
      }
      var count = 0
      for (dir in existing) {
        count += dir.directory.mediaCnt
      }
      // With an empty list or only empty folders the sum is 0, so no recent entry is added.
      if (count != 0) {
        val name = activity.getString(2131887292)
        // This path marks the synthetic entry, and the ListPinEvent handler relies on it to drop
        // the entry before re-sorting.
        val recent = FolderItem("video_recent_default_path", "", name, count, 0L, 0L, 0L, 1, 0, "", false, false)
        result.add(0, GridWrapperDirectory(recent, false))
      }
      return result
    }
  }
  /**
   * Turns pull-to-refresh off; reload turns it back on.
   */
  override fun clearSelection() { viewBinding.swipeRefreshLayout.setEnabled(false) }

  override fun setOnCountChangedListener(listener: Function1<Int, Unit>) {
  }

  override fun notifyItemChanged(count: Int, payload: List<Any>) {
  }

  override fun selectItems(newItems: ArrayList<*>, clearPrevious: Boolean): Boolean {
    return false
  }

  override fun initViews() {
    observeWithLifecycle {
      // The folder lists are the ones the view model publishes as LoadedMedia states.
      viewModel.stateFlow.filterIsInstance<VideoState.LoadedMedia>().mapNotNull { it.data }.collectLatest { items ->
        pendingLoad = false
        // collectLatest cancels a pending update when a newer state arrives, so the fragment only
        // gets the latest list, with the recent entry at index 0.
        contentFragment?.setModels(prependRecentFolder(this@VideoActivity, items), 0)
      }
    }
    observeWithLifecycle {
      viewModel.eventFlow.collectLatest {
        // Any event at all, whatever its type, stops the spinner that bindViews started.
        viewBinding.swipeRefreshLayout.isRefreshing = false
      }
    }
    LiveBus.getInstance().with("event_lock_files").observe(this, LockFilesObserver(this, 2))
    // Each refresh signal runs getData, which fetches with false; the first fetch in bindViews
    // passes true instead.
    collectRefreshFlow { getData() }
  }

  override fun getData() {
    viewModel.sendAction(VideoAction.FetcherMediaData(App.appContext, false))
  }

  override fun notifyDataChanged() {
  }

  override fun refresh() {
  }

  fun scrollToTop() {
  }

  override fun bindViews(binding: ActivityVideoBinding) {
    // This fetch is sent before the fragment exists. Its result still arrives through the
    // stateFlow collector, because every use of contentFragment is null-safe.
    viewModel.sendAction(VideoAction.FetcherMediaData(App.appContext, true))

    // Set up Toolbar
    setSupportActionBar(viewBinding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    supportActionBar?.setTitle(getString(2131887545))

    // Retrieve the ContentFragment, or add a new one
    val existingFragment = supportFragmentManager.findFragmentByTag("ContentFragment") as? ContentFragment
    // After recreation the fragment manager restores the tagged fragment, so it is reused rather
    // than a second one being stacked in fl_content.
    contentFragment = existingFragment ?: ContentFragment().also { newFragment ->
      newFragment.arguments = bundleOf("which_page" to Page.VIDEO)
      val fragmentTransaction = supportFragmentManager.beginTransaction()
      fragmentTransaction.add(R.id.fl_content, newFragment, "ContentFragment")
      // Does not throw if state is already saved, but the add may then be lost.
      fragmentTransaction.commitAllowingStateLoss()
    }

    binding.txtNoImage.setOnClickListener(ClickHandler(this, 7))
    // The spinner shows from the start until eventFlow emits for the first time.
    viewBinding.swipeRefreshLayout.isRefreshing = true
    viewBinding.swipeRefreshLayout.setEnabled(true)
    // Set custom colors and configure pull-to-refresh
    val colors = intArrayOf(2131099769)
    viewBinding.swipeRefreshLayout.apply {
      setColorSchemeResources(*colors)
      setProgressBackgroundColorSchemeColor(getThemeAttrValue(2130970108, this@VideoActivity))
      setOnRefreshListener(VideoRefreshListener(this@VideoActivity, viewBinding))
    }

    // Delayed task, runs after 10 seconds
    viewBinding.swipeRefreshLayout.postDelayed(delayedAction, 10000L)

    // Attach the layout listener
    binding.adView.getViewTreeObserver()?.addOnGlobalLayoutListener(layoutListener)

    // Full-screen ad for the video page
    SplashFullAdHelper.showSplashAd(this, AdShowType.VIDEO, null)
    LiveBus.getInstance().with("event_shortcut_created").observe(this, CleanChangeObserver(this, 2))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()  // The toolbar home button acts as Back
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun updateEvent(event: ActionBase) {
    if (event is ActionBase.Idle) {
      needsRefresh = true
    }
  }

  override fun isDirSelectable(dir: FolderItem): Boolean {
    // Only the "recycle_bin" path is reported and logged before opening.
    if (dir.path == "recycle_bin") {
      Strings.reportEvent("home", "action", "home_trash_click", "SendGA: home -> home_trash_click")
      FileWriter.write("home", "trashEntrySource")
    }
    val previousPath = dir.path
    recordMainScreenShow(this)

    val listArgs = MediaListParams().apply {
      this.directory = previousPath
      copyFrom(this@VideoActivity.args)
      // A folder with a count of 0 or less opens as empty.
      isEmptyDir = dir.mediaCnt <= 0
      isFromVideoActivity = true
    }
    // The adapter's current items, or null, are handed over just before the list screen starts.
    AppConfig.setItems(contentFragment?.mediaAdapter?.items)
    // If the launch fails, the exception is recorded but not rethrown, and the tap still returns
    // true.
    try {
      startActivityForResult(listArgs.toIntent(this), 0)
    } catch (e: Exception) {
      CrashReporter.getInstance().recordException(e)
    }
    return true
  }

  override fun reload() {
    viewBinding.swipeRefreshLayout.setEnabled(true)
  }

  override fun canSelectMedium(medium: Medium): Boolean {
    // The medium is only checked; selection is always refused.
    MediaChecks.checkMedium(medium)
    return false
  }

  override fun getRootView(): View? {
    return viewBinding.adView
  }

  override fun onResume() {
    super.onResume()
    // The pending id is cleared before use, so a later resume does not act on it again. Without
    // the permission, a dialog for that id is shown instead.
    ShortcutUtil.lastShortcutId?.let {
      ShortcutUtil.lastShortcutId = null
      if (ShortcutUtil.checkAppOpsAllowed(this)) {
        Strings.reportEvent("shortcut", "action", "shortcut_permission_ok", "SendGA: shortcut -> shortcut_permission_ok")
        contentFragment?.exitSelectMode()
        // The folder's row is read off the UI thread, then its shortcut is pinned (as the list screen's shortcut item does).
        ErrorReporter.runOnUiThread { ShortCutUtil.pinShortcut(this, MediaDatabase.getHiddenFolderDao(this).getByPath(it)) }
      } else {
        ShortcutPermissionDialog(this, it).show()
      }
    }
    AdShowHelper.loadAdIntoLayout(this, viewBinding.adView, 8)
    AdShowHelper.destroyAd(this, 8)
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // Only on ACTION_DOWN: if the fragment's popup reports that it was dismissed, the touch is
    // consumed and does not reach the views underneath.
    if (event.action == MotionEvent.ACTION_DOWN && contentFragment?.moreMenuPopup?.dismiss() == true) {
      return true
    }
    return super.dispatchTouchEvent(event)
  }


  override fun getListAdapter(): MediaListParams {
    return args
  }
  /**
   * The shared base parameters: each folder launch copies from them, and getListAdapter returns
   * them.
   */
  val args = MediaListParams()

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: UiEvent) {
    when (event) {
      is UiEvent.ListPinEvent -> {
        // Runs in lifecycleScope, so it is cancelled with the activity. It exits quietly if there
        // is no fragment or no adapter items.
        lifecycleScope.launch {
          val contentFragment = this@VideoActivity.contentFragment ?: return@launch
          val currentItems = contentFragment.mediaAdapter?.items ?: return@launch
          // Keeps only real folder items and drops the recent entry. After
          // MediaDatabase.sortDirectories orders them, prependRecentFolder adds the entry again
          // with a new count.
          val folders = ArrayList(
            currentItems
              .filter { it is DirectoryItem && it.directory.path != "video_recent_default_path" }
              .map { (it as GridWrapperDirectory).directory }
          )
          val sortedDirs = MediaDatabase.sortDirectories(this@VideoActivity, folders)
          val selectableItems = ArrayList(sortedDirs.map {
            GridWrapperDirectory(it, false)
          })
          this@VideoActivity.contentFragment?.setModels(prependRecentFolder(this@VideoActivity, selectableItems), 0)
        }
      }
      else -> {}
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
    // Only request 1008 is handled here; every result still goes on to super.
    if (requestCode == 1008) {
      handleSetCover(resultData, contentFragment?.mediaAdapter) {
        contentFragment?.exitSelectMode()
      }
    }
    super.onActivityResult(requestCode, resultCode, resultData)
  }

  override fun onBackPressed() {
    // Check if the content fragment handled the back press first
    if (contentFragment?.onBackPressed() == true) {
      return
    }
    // The code is set only when the screen below this one is MainActivity.
    if (ActivityStack.getPreviousActivity() is MainActivity) {
      App.lastErrorCode = 1007
    }
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
   super.onCreate(savedInstanceState)

   // The ad call runs only when the activity is rebuilt from saved state, not on its first launch.
   if (savedInstanceState != null) {
      AdShowHelper.showAd(this, 8)
    }
  }


  override fun onDestroy() {
    super.onDestroy()
    ObjectCache.getInstance().remove("page_data");
    // Removes every sticky event on the default EventBus, not only the ones this screen posted.
    EventBus.getDefault().removeAllStickyEvents()
    viewBinding.adView.getViewTreeObserver()?.removeOnGlobalLayoutListener(layoutListener)
    viewBinding.swipeRefreshLayout.removeCallbacks(delayedAction)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: BannerLoadedEvent?) {
    // Null events and banners of any other type are ignored.
    if (event != null && event.type == 8) {
      AdShowHelper.loadAdIntoLayout(this, viewBinding.adView, 8)
    }
  }

  override fun applyStatusBarColor(bottomInset: Int) {
    ActivityHelper.setupStatusBar(this)
  }
}
