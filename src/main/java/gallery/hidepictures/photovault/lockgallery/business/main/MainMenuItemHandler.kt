/*
 * Maps a chosen main-screen "more" menu item, passed in as an integer resource id, to its action
 * through an if/else chain; unmatched ids do nothing. Most branches first log an analytics event,
 * then open a dialog or activity on MainActivity: sorting, manual drag sort, columns, view type,
 * settings, feedback, the more-apps page, instructions or the recycle bin. One branch toggles
 * picture mode. It flips the stored flag, rebuilds the fast scroll and header, refreshes the data
 * and resets the LockFilesManager selection. It also registers a delayed task. Other branches
 * build the result callbacks their dialogs use to call back into MainActivity.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.language.LanguageUtils
import dev.`in`.moreapp.GalleryMoreAppsActivity
import analytics.UsageTracker
import app.callbacks.SwitchingCallback
import app.dispatch7.ActionRunnable
import app.dispatch7.AppDatabases
import extensions.postAction
import app.player.DispatchFunction1
import app.util3.AppHelpers as Helpers
import app.holder.AppHolder
import app.gallery.model.FolderItem
import app.settings.PinnedFolders
import app.dispatch6.TaskRunner
import app.util5.isUsingNightMode
import utils.DensityUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.DelayTask
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.biz.TaskRegistry
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SortDialog
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import kotlinx.coroutines.launch
import java.util.ArrayList

class MainMenuItemHandler(val activity: MainActivity) : (Int) -> Unit {
    /**
     * `o1` is compared against fixed resource ids; the branches are mutually exclusive, so at most
     * one action runs per call.
     */
    override fun invoke(o1: Int) {
        val intValue = o1
        val activity = this.activity
        if (intValue == 2131887494) {
            AppHolder.app
            Helpers.logAnalyticsParam(AppHolder.app, "home1_more", "action", "home1_more_sort")
            AppHolder.app
            // The mode is inverted for the dialog: folder mode passes true and source 1, picture
            // mode passes false and source 2. Sorting calls back through
            // MainActivityFunction(activity, 2).
            val z = activity.config.isPicMode()
            SortDialog(
                activity,
                !z,
                false,
                source = if (!z) 1 else 2,
                onSorted = { MainActivityFunction(activity, 2).invoke() }
            )
        } else if (intValue == 2131886970) {
            AppHolder.app
            Helpers.logAnalyticsParam(AppHolder.app, "home1_more", "action", "home1_more_manual_click")
            AppHolder.app
            activity.invalidateOptionsMenu()
            // When canOpenDragSort() is false, this branch only invalidates the menu.
            if (activity.canOpenDragSort()) {
                val bindingAdapter = activity.mediaAdapter
                // A null adapter produces an empty list, so DragSortActivity still opens, with
                // nothing to reorder.
                val items = if (bindingAdapter != null) bindingAdapter.items else null
                // Folders that can be reordered: no recycle bin, pinned, recent or restored entries
                val list: List<FolderItem> = if (items != null) {
                    val arrayList = ArrayList<Any>()
                    for (o in items) {
                        if (o is DirectoryItem) {
                            val dir = o.directory
                            if (dir.path != "recycle_bin" &&
                                !PinnedFolders.getStringSet2(AppDatabases.getPreferences(activity), "pinned_folders")
                                    .contains(dir.path) &&
                                dir.path != "recent_default_path" && dir.path != "restored_from_private") {
                                arrayList.add(o)
                            }
                        }
                    }
                    // The second pass unwraps the kept DirectoryItems into their FolderItems and
                    // keeps adapter order, so the sort screen starts from the current on-screen
                    // order.
                    val finalArrayList = ArrayList<FolderItem>()
                    arrayList.forEach { item ->
                        if (item is DirectoryItem) finalArrayList.add(item.directory)
                    }
                    finalArrayList
                } else {
                    emptyList()
                }
                // The list travels through ObjectCache under "data_directory" and not as an intent
                // extra, so it is stored before the activity is started.
                ObjectCache.getInstance().put(list, "data_directory")
                activity.startActivity(Intent(activity, DragSortActivity::class.java))
            }
        } else if (intValue == 2131886610) {
            // The stored flag is inverted here, and the isPicMode() checks later in this branch
            // pick the follow-up steps for the new mode.
            PinnedFolders.putBoolean("pic_mode", !activity.config.isPicMode())
            activity.updateZoomListener()
            activity.setupFastScroll()
            val binding = activity.requireViewBinding() as ActivityMainBinding
            // Fast scroll is enabled only in picture mode.
            binding.recyclerView.setFastScrollEnabled(activity.config.isPicMode())
            // With no selection, the bottom bar and refresh run inline. With a selection, they are
            // launched in lifecycleScope, so they are tied to the activity's lifecycle.
            if (activity.selectedItems.isNullOrEmpty()) {
                activity.showBottomBarTimed()
                MainActivity.refreshData(activity, false, false, 19)
            } else {
                activity.lifecycleScope.launch {
                    activity.showBottomBarTimed()
                    MainActivity.refreshData(activity, false, false, 19)
                }
            }
            if (activity.config.isPicMode()) {
                AppHolder.app
                Helpers.logAnalyticsParam(AppHolder.app, "home1_more", "action", "home1_expand_on")
                AppHolder.app
                val binding2 = activity.requireViewBinding() as ActivityMainBinding
                val headerView = binding2.fastStickView
                // Posted to the header view, so TaskRunner runs on a later pass of the UI queue,
                // not inside this handler.
                headerView.post(
                    TaskRunner(
                        headerView, 23
                    )
                )
            } else {
                AppHolder.app
                Helpers.logAnalyticsParam(AppHolder.app, "home1_more", "action", "home1_expand_off")
                AppHolder.app
                val binding3 = activity.requireViewBinding() as ActivityMainBinding
                // Leaving pic mode sets the header's bottom margin to 80dp in pixels, for
                // example 240px at density 3.0.
                binding3.fastStickView.setBottomMargin(
                    DensityUtils.dpToPx(
                        App.getAppContext(), 80.0f
                    )
                )
                // The today-story refresh happens only when switching out of picture mode.
                StoryFeatureManager.refreshTodayStory()
            }
            // After the mode change, the folder picker's added folders are dropped and its last
            // chosen folder is reset to empty.
            val manager = activity.lockFilesManagerLazy
            (manager as Lazy<LockFilesManager>).value.run {
                pendingPaths.clear()
                lastPath = ""
            }
            // The follow-up ActionRunnable(activity, 8) is wrapped as a DelayTask and registered
            // under "task_home_change_mode" rather than run here.
            val task = DelayTask("task_home_change_mode", ActionRunnable(activity, 8))
            TaskRegistry.tasks.put("task_home_change_mode", task)
        } else if (intValue == 2131886411) {
            AppHolder.app
            Helpers.logAnalyticsParam(AppHolder.app, "home1_more", "action", "home1_create")
            AppHolder.app
            // The create action is handed to postAction with MainActivitySupplier(activity, 0)
            // instead of being performed directly.
            postAction(
                activity, MainActivitySupplier(
                    activity, 0
                )
            )
        } else if (intValue == 2131886474) {
            UsageTracker.trackAction("home1_more", "home1_more_columns")
            UsageTracker.trackAction("columns", "columns_show_home1")
            activity.invalidateOptionsMenu()
            PinnedFolders.putBoolean("isDisplayedColumnsNew", false)
            // The dialog starts at the count for the active mode: mediaColumnCount in picture
            // mode, dirColumnCount otherwise. The choice returns through
            // DispatchFunction1(activity, 9).
            ChangeColumnsDialog(
                activity, if (activity.config.isPicMode()) {
                    activity.config.mediaColumnCount
                } else {
                    activity.config.dirColumnCount
                }, DispatchFunction1(activity, 9)::invoke
            )
        } else if (intValue == 2131886308) {
            AppHolder.app
            Helpers.logAnalyticsParam(AppHolder.app, "home1_more", "action", "home1_more_viewtype")
            AppHolder.app
            activity.invalidateOptionsMenu()
            PinnedFolders.putBoolean("isViewModeNew", false)
            // The dialog gets the current detailViewType, and the choice returns through
            // MainActivityIndexCallback(activity, 0).
            ChangeViewTypeDialog(
                activity, activity.detailViewType, MainActivityIndexCallback(
                    activity, 0
                )::invoke
            )
        } else if (intValue == 2131887450) {
            // Sets the red point only once per version: the key embeds the version code, so
            // version code 120 writes "120_upgrade_red_point", and only when a new version exists
            // and it is not yet marked.
            if (activity.hasNewVersion && !activity.config.hasUpgradeRedPoint) {
                PinnedFolders.putBoolean("${DebugLog.getVersionCode(App.getAppContext())}_upgrade_red_point", true)
            }
            SwitchingCallback.reportError("home1_more", "action", "home1_more_set")
            ZLSettingActivity.Launcher(
                activity, 4, activity.hasNewVersion
            )
        } else if (intValue == 2131886663) {
            SwitchingCallback.reportError("home1_more", "action", "home1_more_fdb")
            FeedbackActivity.start(activity, 1, 0)
        } else if (intValue == 2131886630) {
            AppHolder.app
            Helpers.logAnalyticsParam(AppHolder.app, "home1_more", "action", "home1_more_family")
            AppHolder.app
            activity.viewModel
            // The checked string is a non-empty constant, so `url` is always the fixed more-apps
            // address and never empty.
            val url = if (TextUtils.isEmpty("https://moreapp.example/xgallery/index.html")) ""
            else "https://moreapp.example/xgallery/index.html"
            // The language code comes from the locale at config.languageIndex, not from the device
            // default.
            val language = LanguageUtils.getLocale(
                activity, activity.config.languageIndex
            ).language
            // GalleryMoreAppsActivity reads "more_app_module" as its black-theme flag.
            val module = isUsingNightMode(
                activity
            )
            // The page title reuses the string for the same resource id that selected this branch.
            val string2 = activity.getString(2131886630)
            // Likewise always "XGallery", since the constant is never empty.
            val promoSource = if (TextUtils.isEmpty("XGallery")) "moreApp" else "XGallery"
            val intent = Intent(activity, GalleryMoreAppsActivity::class.java)
            intent.putExtra(
                "more_app_language", language
            )
            intent.putExtra("more_app_module", module)
            intent.putExtra("more_app_title", string2)
            intent.putExtra("more_app_url", url)
            intent.putExtra("more_app_default_url", "file:////android_asset/index.html")
            intent.putExtra("more_app_isto_where", 1)
            intent.putExtra("more_app_package_list", "")
            intent.putExtra("more_app_promo_source", promoSource)
            intent.putExtra("more_app_is_special_country", "false")
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456)
            activity.startActivity(intent)
        } else if (intValue == 2131886791) {
            AppHolder.app
            Helpers.logAnalyticsParam(AppHolder.app, "home1_more", "action", "home1_more_faq")
            AppHolder.app
            val intent2 = Intent(activity, InstructionsActivity::class.java)
            intent2.putExtra("from", 1)
            activity.startActivity(intent2)
        } else if (intValue == 2131887300) {
            SwitchingCallback.reportError("home1_more", "action", "home1_more_bin")
            // Opens the "recycle_bin" directory path through MainActivity.openDir.
            MainActivity.openDir(activity, "recycle_bin", false, null, 6)
        }
    }
}
