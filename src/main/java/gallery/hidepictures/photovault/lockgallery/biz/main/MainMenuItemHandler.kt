/*
 * Dispatches MainActivity's home-screen overflow menu choices. Each branch logs an analytics
 * event, then opens a dialog or screen or changes the activity's mode. Dialog results come back
 * through sibling callbacks: MainCameraAction after sorting, MainActionHandler kind 1 for the
 * column count, and MainMoreActionCallback kind 1 for the view type. The mode-toggle branch is the
 * largest: it writes pic_mode, rebinds and refreshes the list, resets the folder picker and
 * registers a MainDelayedTask. An id matching no branch does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import analytics.Analytics
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.language.LanguageUtils
import analytics.EventReporter
import dev.`in`.moreapp.GalleryMoreAppsActivity
import app.deferred.ShareHelper
import extensions.config
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.DelayTask
import gallery.hidepictures.photovault.lockgallery.biz.TaskRegistry
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SortDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import app.dispatch6.TaskRunner
import app.util5.isUsingNightMode
import extensions.postAction
import kotlinx.coroutines.launch
import app.player.PlayerBundleHelper
import app.util3.DensityUtil

/**
 * 处理MainActivity主页菜单点击事件
 */
class MainMenuItemHandler(val activity: MainActivity) : (Int) -> Unit {

    override fun invoke(item: Int) {
        // 菜单项以标题字符串资源 id 区分
        when (item) {
            2131887408 -> {
                Analytics.getInstance()
                Analytics.getInstance().sendEvent("home1_more", "action", "home1_more_sort")
                Analytics.getInstance()
                val isPrivateFolderOpen = activity.config.isPrivateFolderOpen
                // The dialog's first flag is true only in folder view, and its source is 2 in
                // private-folder view or 1 otherwise. Once a sort is applied, onSorted reruns
                // MainCameraAction kind 4.
                SortDialog(
                    activity,
                    !isPrivateFolderOpen,
                    false,
                    source = if (isPrivateFolderOpen) 2 else 1,
                    onSorted = { MainCameraAction(activity, 4).invoke() }
                )
            }
            2131886902 -> {
                Analytics.getInstance()
                Analytics.getInstance().sendEvent("home1_more", "action", "home1_more_manual_click")
                Analytics.getInstance()
                activity.invalidateOptionsMenu()
                // Only folders that can be ordered by hand go to the drag-sort screen. The recycle
                // bin, pinned folders and the recent and restored pseudo-folders are filtered out.
                // A null adapter or item list yields an empty list.
                if (activity.canOpenDragSort()) {
                    val allFolderList = activity.mediaAdapter?.items?.filter {
                        it is WrapperDirectory && it.directory.path != "recycle_bin" &&
                            !activity.config.getPinnedFolders().contains(it.directory.path) &&
                            it.directory.path != "recent_default_path" &&
                            it.directory.path != "restored_from_private"
                    }?.map { model ->
                        (model as WrapperDirectory).directory
                    } ?: emptyList()
                    // The list reaches the drag-sort screen through the shared object cache under
                    // the key data_directory, not through Intent extras, so it is stored before
                    // the activity is started.
                    MemoryCache.getInstance().put(allFolderList, "data_directory")
                    activity.startActivity(Intent(activity, DragSortActivity::class.java))
                }
            }
            2131886545 -> {
                activity.apply {
                    // pic_mode is written as the inverse of the current isPrivateFolderOpen,
                    // before the list is rebound for the new mode.
                    val isMainPic = !config.isPrivateFolderOpen
                    config.prefs.edit().putBoolean("pic_mode", isMainPic).apply()
                    togglePrivateModeToBind()
                    setupFastScroll()
                    requireViewBinding().recyclerView.setFastScrollEnabled(config.isPrivateFolderOpen)
                    // With a selection still present, the refresh runs in a coroutine on the
                    // activity's lifecycle scope, so it is cancelled if the activity is destroyed.
                    // Otherwise refreshData runs directly.
                    if (!selectedItems.isNullOrEmpty()) {
                        lifecycleScope.launch { refreshWithFileTypes() }
                    } else {
                        MainActivity.refreshData(this, false, false, 19)
                    }
                    // This check runs after the toggle and rebinding above, so it reads the mode
                    // they left in place.
                    if (config.isPrivateFolderOpen) {
                        Analytics.getInstance()
                        Analytics.getInstance().sendEvent("home1_more", "action", "home1_expand_on")
                        Analytics.getInstance()
                        val stickView = requireViewBinding().fastStickView
                        // The stick-view adjustment is posted to the view's queue to run later,
                        // not run inline.
                        stickView.post(TaskRunner(stickView, 23))
                    } else {
                        Analytics.getInstance()
                        Analytics.getInstance().sendEvent("home1_more", "action", "home1_expand_off")
                        Analytics.getInstance()
                        // In folder view the stick view gets an 80 dp bottom margin converted to
                        // pixels; at a density of 2.0 that is 160 px.
                        requireViewBinding().fastStickView.setBottomMargin(DensityUtil.dp2px(App.getAppContext(), 80f))
                        StoryFeatureManager.refreshTodayStory()
                    }
                    // The folder picker's added folders and its last chosen folder are dropped so
                    // that the new mode starts fresh.
                    lockFilesManagerLazy.value.apply {
                        pendingPaths.clear()
                        lastPath = ""
                    }
                    // Storing under the same key replaces any mode-change task still registered
                    // from an earlier toggle, so the registry holds at most one.
                    TaskRegistry.tasks["task_home_change_mode"] = DelayTask("task_home_change_mode", MainDelayedTask(activity, 0))
                }
            }
            2131886355 -> {
                Analytics.getInstance()
                Analytics.getInstance().sendEvent("home1_more", "action", "home1_create")
                Analytics.getInstance()
                // Creation is handed to postAction with MainActionFunction kind 0 instead of
                // running inline.
                postAction(activity, MainActionFunction(activity, 0))
            }
            2131886417 -> {
                EventReporter.report("home1_more", "home1_more_columns")
                EventReporter.report("columns", "columns_show_home1")
                activity.invalidateOptionsMenu()
                activity.config.prefs.edit().putBoolean("isDisplayedColumnsNew", false).apply()
                // The dialog opens on the column count of the view now showing. Its result goes to
                // MainActionHandler kind 1, which saves it back to that same setting.
                ChangeColumnsDialog(activity, if (activity.config.isPrivateFolderOpen) activity.config.mediaColumnCount else activity.config.dirColumnCount, MainActionHandler(activity, 1))
            }
            2131886256 -> {
                Analytics.getInstance()
                Analytics.getInstance().sendEvent("home1_more", "action", "home1_more_viewtype")
                Analytics.getInstance()
                with(activity) {
                    invalidateOptionsMenu()
                    config.prefs.edit().putBoolean("isViewModeNew", false).apply()
                    // The dialog starts from the activity's current detailViewType, and the chosen
                    // type is handled by MainMoreActionCallback kind 1.
                    ChangeViewTypeDialog(this, detailViewType, MainMoreActionCallback(activity, 1)::invoke)
                }
            }
            2131887366 -> {
                with(activity) {
                    // The upgrade red-point key is built from the running version code, so version
                    // code 120 gives 120_upgrade_red_point. It is written only when hasNewVersion
                    // is true and hasUpgradeRedPoint is still false.
                    if (hasNewVersion && !config.hasUpgradeRedPoint) {
                        config.prefs.edit().putBoolean("${AppUtils.getVersionCode(App.getAppContext())}_upgrade_red_point", true).apply()
                    }
                }
                PlayerBundleHelper.logAndSend("home1_more", "action", "home1_more_set")
                ZLSettingActivity.Launcher(activity, 4, activity.hasNewVersion)
            }
            2131886598 -> {
                PlayerBundleHelper.logAndSend("home1_more", "action", "home1_more_fdb")
                FeedbackActivity.start(activity, 1, 0)
            }
            2131886565 -> {
                Analytics.getInstance()
                Analytics.getInstance().sendEvent("home1_more", "action", "home1_more_family")
                Analytics.getInstance()
                val url = if (TextUtils.isEmpty("https://moreapp.example/xgallery/index.html")) "" else "https://moreapp.example/xgallery/index.html"
                // The more-apps screen receives the language from the saved language index, the
                // night-mode state, the menu title, the page address with a bundled asset
                // fallback, and a promo source.
                val language = LanguageUtils.getLocale(activity, activity.config.languageIndex).language
                val isModule = isUsingNightMode(activity)
                val title = activity.getString(2131886565)
                val promoSource = if (TextUtils.isEmpty("XGallery")) "moreApp" else "XGallery"
                val intent = Intent(activity, GalleryMoreAppsActivity::class.java)
                intent.putExtra("more_app_language", language)
                intent.putExtra("more_app_module", isModule)
                intent.putExtra("more_app_title", title)
                intent.putExtra("more_app_url", url)
                intent.putExtra("more_app_default_url", "file:////android_asset/index.html")
                intent.putExtra("more_app_isto_where", 1)
                intent.putExtra("more_app_package_list", "")
                intent.putExtra("more_app_promo_source", promoSource)
                intent.putExtra("more_app_is_special_country", "false")
                // The screen is started with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            2131886726 -> {
                Analytics.getInstance()
                Analytics.getInstance().sendEvent("home1_more", "action", "home1_more_faq")
                Analytics.getInstance()
                val intent = Intent(activity, InstructionsActivity::class.java)
                intent.putExtra("from", 1)
                activity.startActivity(intent)
            }
            2131887219 -> {
                PlayerBundleHelper.logAndSend("home1_more", "action", "home1_more_bin")
                // recycle_bin is the same pseudo-folder path that the drag-sort list leaves out.
                activity.openDir("recycle_bin", false, null)
            }
        }
    }
}
