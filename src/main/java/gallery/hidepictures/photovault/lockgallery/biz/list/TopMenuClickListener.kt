/*
 * Routes the media list's top menu clicks and the columns dialog's result through one function
 * object, whose columnCount selects the mode. In mode 0, invoke reads its argument as a menu item
 * id. Most branches first send a page-specific tracking event chosen from the current directory,
 * then open a dialog, start an activity or launch a coroutine on the activity's lifecycleScope. In
 * any other mode the argument is a column count; it is saved to config and pushed to the content
 * fragment, and the menu is rebuilt. The columns branch links the two modes by handing a mode 1
 * instance to ChangeColumnsDialog.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import analytics.UsageTracker
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import bus.EventHub as EventDispatcher
import ui.event.UiEvent
import helpers.config
import analytics.Analytics as GaHelper
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SortDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.media.utils.ShortcutUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.showToastWithDefaults
import app.dialogs.PdfScannerLauncher
import app.admin.ShortcutPermissionDialog
import tracking.GaLogger
import tracking.EventTracker

/**
 * columnCount is a mode flag rather than a grid size: 0 means p1 is a menu item id, and any other
 * value means p1 is a newly chosen column count.
 */
class TopMenuClickListener(
    val activity: MediaListActivity,
    val columnCount: Int
) : (Any?) -> Unit {

    /**
     * Both modes cast p1 to Int, so a null or non-Int argument throws before any branch runs.
     */
    override fun invoke(p1: Any?) {
        when (columnCount) {
            0 -> {
                val menuItemId = p1 as Int  // p1 是 menuItemId
                // Each branch compares the id with a fixed resource id; an id that matches none
                // reaches the empty else and nothing happens.
                when {
                    // empty recycle bin
                    menuItemId == 2131886527 -> {
                        // The closure runs in a lifecycleScope coroutine on the main dispatcher
                        // and receives that coroutine's scope; it is cancelled when the activity's
                        // lifecycle is destroyed.
                        activity.lifecycleScope.launch { MediaListActivityEmptyRecycleBinClosure(activity).invoke(this) }
                    }
                    // select
                    menuItemId == 2131887416 -> {
                        val viewModel = activity.viewModel
                        // 在提交這些上報pv之前，需要判斷下當前是否是default模式
                        activity.state?.let { args ->
                            val isRecycleBin = Logger2.isRecycleBinPath(args.directory)
                            val isRecent =
                                Logger2.isAnyRecentPath(args.directory)
                            val isFavorite = Logger2.isFavoritesPath(args.directory)
                            // The checks are ordered: a recycle bin path wins over favorites, and
                            // isRegularListPage is asked only when neither matches. If all three
                            // are false, no event is sent.
                            when {
                                isRecycleBin -> EventTracker.track(
                                    "file_more2",
                                    "action",
                                    "file_more2_select_click"
                                )

                                isFavorite -> EventTracker.track(
                                    "file_more3",
                                    "action",
                                    "file_more3_select_click"
                                )

                                viewModel.isRegularListPage() -> EventTracker.track(
                                    "file_more1",
                                    "action",
                                    "file_more1_select_click"
                                )
                            }
                        }
                        // Select mode is entered even when state is null, in which case no
                        // tracking event was sent; a missing contentFragment skips it.
                        activity.contentFragment?.enterSelectMode()
                    }
                    // restore all
                    menuItemId == 2131887339 -> {
                        activity.viewModel
                        activity.state?.let { args ->
                            val isRecycleBin = Logger2.isRecycleBinPath(args.directory)
                            val isRecent =
                                Logger2.isAnyRecentPath(args.directory)
                            // Restore all is tracked only on recycle bin pages; every other page
                            // sends nothing before the collection starts.
                            if (isRecycleBin) {
                                EventTracker.track(
                                    "file_more2",
                                    "action",
                                    "file_more2_restoreall_click"
                                )
                            }
                        }

                        // The restore-all collection runs on Dispatchers.IO but is still tied to lifecycleScope.
                        // It starts only after the report above has been sent on the calling
                        // thread.
                        activity.lifecycleScope.launch(Dispatchers.IO) { TopMoreMenuFilesCollector(activity).collect() }
                    }
                    // sort
                    menuItemId == 2131887494 -> {
                        val viewModel = activity.viewModel
                        activity.state?.let { args ->
                            val isRecycleBin = Logger2.isRecycleBinPath(args.directory)
                            val isRecent =
                                Logger2.isAnyRecentPath(args.directory)
                            val isFavorite = Logger2.isFavoritesPath(args.directory)
                            // Same precedence as the select branch: recycle bin, then favorites,
                            // then a regular list page, each with its own sort event name.
                            when {
                                isRecycleBin -> EventTracker.track(
                                    "file_more2",
                                    "action",
                                    "file_more2_sort_click"
                                )

                                isFavorite -> EventTracker.track(
                                    "file_more3",
                                    "action",
                                    "file_more3_sort_click"
                                )

                                viewModel.isRegularListPage() -> EventTracker.track(
                                    "file_more1",
                                    "action",
                                    "file_more1_sort_click"
                                )
                            }
                        }
                        // pathArg reads state!!.directory, so this branch needs a non-null state,
                        // whereas the tracking block above simply skips when state is null.
                        // onSorted builds and invokes a MediaListTask with argument 1.
                        SortDialog(
                            activity = activity,
                            isPrivate = false,
                            checkBoxEnabled = true,
                            pathArg = activity.state!!.directory,
                            source = 2,
                            onSorted = { MediaListTask(activity, 1).invoke() },
                        )
                    }
                    // slideshow
                    menuItemId == 2131887479 -> {
                        val viewModel = activity.viewModel
                        activity.state?.let { args ->
                            val isRecycleBin = Logger2.isRecycleBinPath(args.directory)
                            val isRecent =
                                Logger2.isAnyRecentPath(args.directory)
                            val isFavorite = Logger2.isFavoritesPath(args.directory)
                            // Slideshow tracking follows the same recycle bin, favorites, regular
                            // page precedence.
                            when {
                                isRecycleBin -> EventTracker.track(
                                    "file_more2",
                                    "action",
                                    "file_more2_slide_click"
                                )

                                isFavorite -> EventTracker.track(
                                    "file_more3",
                                    "action",
                                    "file_more3_slide_click"
                                )

                                viewModel.isRegularListPage() -> EventTracker.track(
                                    "file_more1",
                                    "action",
                                    "file_more1_slide_click"
                                )
                            }
                        }
                        // Keeps only MediaItem entries from the fragment's current items, so items
                        // of any other type are never passed on.
                        val list = activity.contentFragment?.currentItems()?.filterIsInstance<MediaItem>()
                        val mediaList = list?.map { it.media }
                        // With no fragment, no items or no MediaItem among them, no activity
                        // starts, although the tracking event above has already been sent.
                        if (!mediaList.isNullOrEmpty()) {
                            val intent = Intent(activity, ViewPagerActivity::class.java)
                            // The first item's path is the start path; the boolean extras carry
                            // the recent, recycle bin and favorites page checks plus a slideshow
                            // start flag.
                            val path = mediaList.firstOrNull()!!.path
                            intent.putExtra("path", path)
                            intent.putExtra("show_all", false)
                            intent.putExtra(
                                "recent_enter_detail",
                                activity.isRecentPage()
                            )
                            intent.putExtra(
                                "show_recycle_bin",
                                activity.isRecycleBin()
                            )
                            intent.putExtra("show_favorites", activity.isFavorites())
                            intent.putExtra("slideshow_start_on_enter", true)
                            // The whole list is handed over through ObjectCache under the key
                            // "dataList" instead of the intent, and it is put there before
                            // startActivity is called.
                            ObjectCache.getInstance().put(mediaList, "dataList")
                            activity.startActivity(intent)
                        }
                    }
                    // move to private
                    menuItemId == 2131886936 -> {
                        // Usage and log lines are recorded before the page check, so they happen
                        // on every page, recycle bin included.
                        UsageTracker.trackDailyUsage()
                        LogUtils.log(activity, "${activity.tag}-->Move to private点击")
                        DebugLog.logIfDebug("${activity.tag} move_to_private_folder")
                        val viewModel = activity.viewModel
                        activity.state?.let { args ->
                            val isRecycleBin = Logger2.isRecycleBinPath(args.directory)
                            val isRecent =
                                Logger2.isAnyRecentPath(args.directory)
                            val isFavorite = Logger2.isFavoritesPath(args.directory)
                            when {
                                // Recycle bin pages match first with an empty branch, which keeps
                                // them from reaching the favorites or regular page events.
                                isRecycleBin -> {}
                                isFavorite -> EventTracker.track(
                                    "file_more3",
                                    "action",
                                    "file_more3_private_click"
                                )

                                viewModel.isRegularListPage() -> EventTracker.track(
                                    "file_more1",
                                    "action",
                                    "file_more1_private_click"
                                )
                            }
                        }
                        // The move runs in a lifecycleScope coroutine on the main dispatcher and
                        // is cancelled with the activity's lifecycle.
                        activity.lifecycleScope.launch { TopMoreMenuListRunner(activity).run() }
                    }
                    // rename
                    menuItemId == 2131887326 -> {
                        val viewModel = activity.viewModel
                        activity.state?.let { args ->
                            val isRecycleBin = Logger2.isRecycleBinPath(args.directory)
                            val isRecent =
                                Logger2.isAnyRecentPath(args.directory)
                            val isFavorite = Logger2.isFavoritesPath(args.directory)
                            // Only regular list pages are tracked for rename; recycle bin and
                            // favorites pages match earlier empty branches.
                            when {
                                isRecycleBin -> {}
                                isFavorite -> {}
                                viewModel.isRegularListPage() -> EventTracker.track(
                                    "file_more1",
                                    "action",
                                    "file_more1_rename_click"
                                )
                            }
                        }
                        // Rename starts whether or not state was null; RenameDirectoryAction gets
                        // only the activity.
                        activity.lifecycleScope.launch { RenameDirectoryAction(activity).rename() }
                    }
                    // add shortcut
                    menuItemId == 2131886412 -> {
                        activity.viewModel
                        activity.state?.let { args ->
                            val isRecycleBin = Logger2.isRecycleBinPath(args.directory)
                            val isRecent =
                                Logger2.isAnyRecentPath(args.directory)
                            val isFavorite = Logger2.isFavoritesPath(args.directory)
                            // Only favorites pages send a tracking event for add shortcut.
                            if (isFavorite) {
                                EventTracker.track(
                                    "file_more3",
                                    "action",
                                    "file_more3_shortcut_click"
                                )
                            }
                        }
                        // Three outcomes follow. Without pin shortcut support, a message is shown
                        // and select mode ends. With support but app ops not allowed, the
                        // permission dialog opens for the current directory. Otherwise the
                        // shortcut closure runs on Dispatchers.IO.
                        if (ShortcutUtil.isPinShortcutSupported(activity)) {
                            // Shortcut analytics are sent on every supported device, before the
                            // app ops check decides which path follows.
                            ShortcutUtil.sendShortcutAnalytics(activity)
                            if (!ShortcutUtil.checkAppOpsAllowed(activity)) {
                                // Reading state!!.directory means this path requires a non-null
                                // state.
                                val shortcutDialog = ShortcutPermissionDialog(
                                    activity,
                                    activity.state!!.directory
                                )
                                shortcutDialog.show()
                            } else {
                                // The closure is given the IO coroutine's scope and is still
                                // cancelled with the activity's lifecycle.
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    MediaListActivityShowTopMoreMenuClosure1x4(activity).invoke(this)
                                }
                            }
                        } else {
                            ShortcutUtil.showMessage(
                                activity,
                                activity.getString(2131887461)
                            )
                            activity.contentFragment?.exitSelectMode()
                        }
                    }
                    // Opens the PDF scanner directly, with no page tracking and no use of state.
                    menuItemId == 2131886399 -> {
                        PdfScannerLauncher.openPdfScanner(activity)
                    }
                    // columns
                    menuItemId == 2131886474 -> {
                        //发送GA event
                        val ga_eventName = "columns_show_home2"
                        GaHelper.getInstance()
                        // A columns event is sent for every page, before the page-specific
                        // tracking below.
                        GaHelper.getInstance().sendEvent("columns", "action", ga_eventName)
                        GaHelper.getInstance()
                        val viewModel = activity.viewModel
                        activity.state?.let { args ->
                            val isRecycleBin = Logger2.isRecycleBinPath(args.directory)
                            val isRecent =
                                Logger2.isAnyRecentPath(args.directory)
                            val isFavorite = Logger2.isFavoritesPath(args.directory)
                            // Column tracking uses the same recycle bin, favorites, regular page
                            // precedence as the other branches.
                            when {
                                isRecycleBin -> EventTracker.track(
                                    "file_more2",
                                    "action",
                                    "file_more2_columns_click"
                                )

                                isFavorite -> EventTracker.track(
                                    "file_more3",
                                    "action",
                                    "file_more3_columns_click"
                                )

                                viewModel.isRegularListPage() -> EventTracker.track(
                                    "file_more1",
                                    "action",
                                    "file_more1_columns_click"
                                )
                            }
                        }
                        // The dialog starts from the saved mediaColumnCount and receives a
                        // TopMenuClickListener with columnCount 1, whose invoke treats the Int it
                        // gets as the new count in the outer else branch.
                        ChangeColumnsDialog(
                            activity,
                            activity.config.mediaColumnCount,
                            TopMenuClickListener(activity, 1)
                        )
                    }
                    // view type
                    menuItemId == 2131886308 -> {
                        // The view type dialog is seeded with the activity's current viewMode and
                        // given a MediaListCallback with argument 1; no tracking event is sent
                        // here.
                        ChangeViewTypeDialog(
                            activity,
                            activity.viewMode,
                            MediaListCallback(activity, 1)
                        )
                    }
                    // pin / unpin
                    menuItemId == 2131887214 || menuItemId == 2131887215 -> {
                        // Pin and unpin share this branch and toggle on membership. With pinned
                        // folders {A} and directory A, A is removed and ListPinEvent(false) is
                        // posted; with directory B, B is added and ListPinEvent(true) is posted.
                        val set =
                            activity.config.getPinnedFolders()
                        // state!! makes this branch require a non-null state; the same state is
                        // passed to sendPinClickAnalytics below.
                        val path = activity.state!!.directory
                        if (set.contains(path)) {
                            activity.config.removePinnedFolders(HashSet(listOf(path)))
                            activity.viewModel.sendPinClickAnalytics(false, activity.state!!)
                            // The event is posted after the config change, so the pinned set
                            // already holds the new state.
                            EventDispatcher.getDefault().post(UiEvent.ListPinEvent(false))
                        } else {
                            activity.config.addPinnedFolders(HashSet(listOf(path)))
                            activity.viewModel.sendPinClickAnalytics(true, activity.state!!)
                            EventDispatcher.getDefault().post(UiEvent.ListPinEvent(true))
                        }
                        // The same toast string is shown for both pin and unpin.
                        activity.showToastWithDefaults(2131887167)
                        // Rebuilds the options menu after the pinned set has changed.
                        activity.invalidateOptionsMenu()
                    }
                    else -> {}
                }
            }
            else -> {
                // Reached only when columnCount is non-zero, as with the instance handed to
                // ChangeColumnsDialog; p1 is the chosen count. For example, 3 sends event
                // columns_ok_home2_3, stores 3 as mediaColumnCount, sets the fragment's span count
                // to 3 and rebuilds the menu.
                val newColumnCount = p1 as Int
                val ga_eventName = "columns_ok_home2_${newColumnCount}"
                GaHelper.getInstance()
                // The event name is passed twice, the second time after the "SendGA: columns -> "
                // string.
                GaLogger.sendEvent(
                    "columns",
                    "action",
                    ga_eventName,
                    "SendGA: columns -> ",
                    ga_eventName
                )
                // The count is stored in config first, so later reads of mediaColumnCount,
                // including the columns dialog's starting value, see it even when there is no
                // fragment.
                activity.config.mediaColumnCount = newColumnCount
                // 更新数据提供者的列数
                activity.contentFragment?.updateSpanCount(newColumnCount)
                // The menu is rebuilt only after both config and span count are updated.
                activity.invalidateOptionsMenu()
            }
        }
    }
}
