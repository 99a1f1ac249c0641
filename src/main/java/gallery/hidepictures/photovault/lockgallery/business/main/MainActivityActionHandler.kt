/*
 * Routes main-screen callbacks by kind. Kind 0 maps a bottom-bar action onto MainActivity
 * handlers, and kind 1 logs whether a rename was saved or cancelled. Any other kind runs the
 * home-screen prompt sequence on a HomeDialogHelper, but only when its argument is false. That
 * sequence tries a network-gated chain of rate prompt tiers in a fixed order, then an ask dialog,
 * then either a delayed GDPR step or an immediate callback. So each call shows at most one of the
 * rate prompt or the ask dialog. Analytics in kinds 0 and 1 are logged only in pic mode, as read
 * from MainViewModel.settings.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import app.settings.PinnedFolders
import gallery.hidepictures.photovault.lockgallery.biz.main.HomeDialogHelper
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel
import analytics.AnalyticsLogger
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.dispatch4.DispatchLambda
import app.util4.GdprConsentHelper
import rate.AskRateDialog
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout.BottomActionType
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import app.ui3.MoreMenuPopup
import config.ConfigStore
import app.task.MultiActionRunnable
import app.update.UpdateCheckerHolder
import settings.putPreference

/**
 * owner is cast by kind: MainActivity for kinds 0 and 1, and HomeDialogHelper for every other
 * kind. A mismatched owner fails with ClassCastException where it is first cast.
 */
class MainActivityActionHandler(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val action = p1 as NormalBottomActionsLayout.BottomActionType
                val activity = owner as MainActivity
                when (action) {
                    BottomActionType.EDIT -> {
                        // Edit, lock and share run in lifecycleScope coroutines, so they are
                        // cancelled if the activity's lifecycle is destroyed before they finish.
                        activity.lifecycleScope.launch {
                            activity.handleEditAction()
                        }
                    }

                    BottomActionType.DELETE -> {
                        // Delete stops with no effect when there is no adapter or nothing is
                        // selected, so an empty selection logs no analytics and starts no delete.
                        val selected = activity.mediaAdapter?.getSelectedItems() ?: return Unit
                        if (selected.isEmpty()) return Unit
                        activity.viewModel
                        // The analytics gate reads MainViewModel.settings, while the branch below
                        // reads activity.config; each is asked isPicMode separately.
                        if (MainViewModel.settings.isPicMode()) {
                            AnalyticsLogger.logEvent("file_select", "action", "files_delete_click")
                        }
                        // In pic mode the selection is deleted as files or folders inside a
                        // lifecycle coroutine. Otherwise every selected item must be a
                        // WrapperDirectory, and their directories are collected into a new
                        // ArrayList for deleteFolders. MainActivitySupplier kind 2 is passed as
                        // the last argument.
                        if (activity.config.isPicMode()) {
                            activity.lifecycleScope.launch {
                                activity.handleDeleteFilesOrFolders(selected)
                            }
                        } else {
                            BottomActionHelper.deleteFolders(
                                activity,
                                ArrayList(selected.map { (it as WrapperDirectory).directory }),
                                activity.deleteOption,
                                true,
                                MainActivitySupplier(activity, 2)::invoke
                            )
                        }
                    }

                    BottomActionType.LOCK -> {
                        activity.viewModel
                        if (MainViewModel.settings.isPicMode()) {
                            AnalyticsLogger.logEvent("file_select", "action", "files_lock_click")
                        }
                        activity.lifecycleScope.launch {
                            activity.handleLockAction()
                        }
                    }

                    BottomActionType.MOVE -> {
                        activity.handleMoveOrCopyTo(false)
                    }

                    BottomActionType.UNPIN -> {
                        // Pin and unpin start on Main.immediate, so the folder change begins
                        // within this call when it is already on the main thread.
                        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                            activity.handlePinFolderAction(false)
                        }
                    }

                    BottomActionType.PIN -> {
                        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                            activity.handlePinFolderAction(true)
                        }
                    }

                    BottomActionType.SHARE -> {
                        activity.viewModel
                        if (MainViewModel.settings.isPicMode()) {
                            AnalyticsLogger.logEvent("file_select", "action", "files_share_click")
                        }
                        activity.lifecycleScope.launch {
                            activity.handleShareFile()
                        }
                    }

                    BottomActionType.MORE -> {
                        activity.viewModel
                        if (MainViewModel.settings.isPicMode()) {
                            AnalyticsLogger.logEvent("file_select", "action", "files_more_click")
                        }
                        // The cover-flag preference and the More red dot are cleared before
                        // moreView is null-checked, so they are cleared even when no popup is
                        // built.
                        activity.config.putPreference("isShowSetCoverNew", false)
                        activity.bottomActions?.setRedDotVisible(false)
                        val moreView =
                            activity.bottomActions?.moreView ?: return Unit
                        // With no media adapter, the menu is built from a null selection and the
                        // files flag is false.
                        val selectedItems =
                            (if (activity.mediaAdapter != null) activity.mediaAdapter?.getSelectedItems() else null)
                        val actionItems = BottomActionHelper.buildActionMenuItems(
                            activity, selectedItems,
                            activity.mediaAdapter?.areTopItemsFiles() == true
                        )
                        val firstFilesSelected =
                            activity.mediaAdapter?.areTopItemsFiles() == true
                        // Unlike the fragment handler, this popup uses the toolbar and adds margin
                        // only when the top items are files. The chosen item goes to
                        // MainMoreActionHandler kind 0.
                        activity.moreMenuPopup = MoreMenuPopup(
                            activity,
                            moreView,
                            (activity.requireViewBinding() as ActivityMainBinding).toolbar,
                            actionItems,
                            addMargin = firstFilesSelected,
                            onItemSelected = MainMoreActionHandler(activity, 0)::invoke
                        )
                    }

                    else -> {}
                }
            }

            1 -> {
                // Kind 1 expects a Boolean: true logs a saved rename and false logs a cancelled
                // one, both only in pic mode.
                val isSuccess = p1 as Boolean
                val activity = owner as MainActivity
                if (isSuccess) {
                    activity.viewModel
                    if (MainViewModel.settings.isPicMode()) {
                        AnalyticsLogger.logEvent("file_select_more", "action", "files_more_rename_save")
                    }
                } else {
                    activity.viewModel
                    if (MainViewModel.settings.isPicMode()) {
                        AnalyticsLogger.logEvent("file_select_more", "action", "files_more_rename_cancel")
                    }
                }
            }

            else -> {
                val shouldShow = p1 as Boolean
                // Only a false argument starts the sequence; true returns Unit with no effect.
                if (!shouldShow) {
                    val helper = owner as HomeDialogHelper
                    val activity = helper.activity
                    // skipDialogCheck is one-shot. When it is set, it is cleared here and this
                    // call shows no rate prompt, though the ask dialog and GDPR steps below still
                    // run.
                    val isShowing = if (activity.skipDialogCheck) {
                        activity.skipDialogCheck = false
                        false
                    } else {
                        // A five-starred user gets null network info, which the next check treats
                        // like no connection, so no rate tier is tried. Otherwise the active
                        // network must be connected or connecting.
                        val networkInfo: NetworkInfo? =
                            if (AppDatabases.getPreferences(activity).isFiveStared) null
                            else (activity.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
                            false
                        } else if (AppDatabases.getPreferences(activity).isStartOpenNumShowed() ||
                            !AppDatabases.getPreferences(activity).getBoolean("start_open_num__can_show", false) ||
                            !RateUtils.isOneDayElapsed(activity) ||
                            AppDatabases.getPreferences(activity).getBoolean("next_time_show_rate", false)
                        ) {
                            // Each nested condition lists what blocks one tier, so the else branch
                            // of the first unblocked tier fires. The order is open count, clean,
                            // private, edit, bug-ad, then feedback-and-rate. For example, if open
                            // count is already shown and clean is unshown, can show, and a day has
                            // elapsed, the clean tier fires and later tiers are not checked. A
                            // firing tier marks its showed flag and calls showRatePrompt with the
                            // same arguments as the others.
                            if (AppDatabases.getPreferences(activity).getBoolean("start_clean_showed", false) ||
                                !AppDatabases.getPreferences(activity).getBoolean("start_clean_can_show", false) ||
                                !RateUtils.isOneDayElapsed(activity)
                            ) {
                                if (AppDatabases.getPreferences(activity).isStartPrivateShowed() ||
                                    !AppDatabases.getPreferences(activity).getBoolean("start_private_can_show", false) ||
                                    !RateUtils.isOneDayElapsed(activity)
                                ) {
                                    if (AppDatabases.getPreferences(activity).getBoolean("start_edit_showed", false) ||
                                        !AppDatabases.getPreferences(activity).getBoolean("start_edit_can_show", false) ||
                                        !RateUtils.isOneDayElapsed(activity)
                                    ) {
                                        // The bug-ad tier needs hasRemoveAds true,
                                        // isIntervalElapsed with 3, at least one whole day since
                                        // start_by_ad_time, and no next_time_show_rate. The day
                                        // count uses integer division by 86,400,000 ms, so 23
                                        // hours gives 0, which still blocks the tier.
                                        if (AppDatabases.getPreferences(activity).getBoolean("start_bug_ad_showed", false) ||
                                            !RemoveAdsManager.hasRemoveAds(activity) ||
                                            !RateUtils.isIntervalElapsed(3, activity) ||
                                            (System.currentTimeMillis() - AppDatabases.getPreferences(activity)
                                                .getLong("start_by_ad_time")) / 86400000 < 1 ||
                                            AppDatabases.getPreferences(activity).getBoolean(
                                                "next_time_show_rate",
                                                false
                                            )
                                        ) {
                                            // The feedback tier defaults its can-show flag to
                                            // true, unlike the tiers above, and stays blocked
                                            // while start_last_show_time is 0.
                                            if (AppDatabases.getPreferences(activity)
                                                    .getBoolean("start_feedback_and_rate_showed", false) ||
                                                !AppDatabases.getPreferences(activity)
                                                    .getBoolean("start_feedback_and_rate__can_show", true) ||
                                                AppDatabases.getPreferences(activity).getLong("start_last_show_time") == 0L ||
                                                !RateUtils.isIntervalElapsed(7, activity) ||
                                                AppDatabases.getPreferences(activity)
                                                    .getBoolean("next_time_show_rate", false)
                                            ) {
                                                // When no tier fires,
                                                // AppSettings.resetStartRateCanShow runs only if all
                                                // six showed flags are set. The rate counters are
                                                // reset on every fall-through, and the result is
                                                // false.
                                                if (AppDatabases.getPreferences(activity).isStartOpenNumShowed() &&
                                                    AppDatabases.getPreferences(activity).getBoolean("start_clean_showed", false) &&
                                                    AppDatabases.getPreferences(activity).isStartPrivateShowed() &&
                                                    AppDatabases.getPreferences(activity).getBoolean("start_edit_showed", false) &&
                                                    AppDatabases.getPreferences(activity).getBoolean("start_bug_ad_showed", false) &&
                                                    AppDatabases.getPreferences(activity)
                                                        .getBoolean("start_feedback_and_rate_showed", false)
                                                ) {
                                                    AppSettings.resetStartRateCanShow()
                                                }
                                                RateUtils.resetRateCounters(activity)
                                                false
                                            } else {
                                                PinnedFolders.putBoolean("start_feedback_and_rate__can_show", false)
                                                PinnedFolders.putBoolean("start_feedback_and_rate_showed", true)
                                                // The last two tiers also pass 0 with the
                                                // start_open_num key when the open-count tier has
                                                // not been shown yet.
                                                if (!AppDatabases.getPreferences(activity).isStartOpenNumShowed()) {
                                                    PinnedFolders.putInt(0, "start_open_num")
                                                }
                                                RateUtils.showRatePrompt(14, activity)
                                                true
                                            }
                                        } else {
                                            // The bug-ad tier writes only its showed flag; no
                                            // can-show flag is written here.
                                            PinnedFolders.putBoolean("start_bug_ad_showed", true)
                                            if (!AppDatabases.getPreferences(activity).isStartOpenNumShowed()) {
                                                PinnedFolders.putInt(0, "start_open_num")
                                            }
                                            RateUtils.showRatePrompt(14, activity)
                                            true
                                        }
                                    } else {
                                        PinnedFolders.putBoolean("start_edit_can_show", false)
                                        PinnedFolders.putBoolean("start_edit_showed", true)
                                        RateUtils.showRatePrompt(14, activity)
                                        true
                                    }
                                } else {
                                    // The private tier clears its can-show flag through
                                    // AppSettings, while the other tiers write through
                                    // PinnedFolders.
                                    AppSettings.setStartPrivateCanShow(false)
                                    PinnedFolders.putBoolean("start_private_showed", true)
                                    RateUtils.showRatePrompt(14, activity)
                                    true
                                }
                            } else {
                                PinnedFolders.putBoolean("start_clean_can_show", false)
                                PinnedFolders.putBoolean("start_clean_showed", true)
                                RateUtils.showRatePrompt(14, activity)
                                true
                            }
                        } else {
                            PinnedFolders.putBoolean("start_open_num__can_show", false)
                            PinnedFolders.putBoolean("start_open_num_showed", true)
                            RateUtils.showRatePrompt(14, activity)
                            true
                        }
                    }
                    // isChecked records whether a rate prompt was shown, and the ask dialog is
                    // only considered when it was not.
                    helper.isChecked = isShowing
                    val gdpr = helper.activity
                    if (!isShowing) {
                        // An empty ask_config value is treated as the default yes, and any value
                        // other than yes turns off the ask dialog.
                        val askConfig =
                            ConfigStore.getValue("ask_config", "yes")
                                .takeIf { !TextUtils.isEmpty(it) } ?: "yes"
                        // All five conditions must hold. For example: config is yes, ask has not
                        // been shown, the trigger count is 1, the last showing was over a day ago,
                        // and the main count is at least 1. Showing the dialog passes 0 with the
                        // trigger key and marks ask_showed.
                        val shouldShow =
                            TextUtils.equals("yes", askConfig) &&
                                    !AppDatabases.getPreferences(gdpr).getBoolean("ask_showed", false) &&
                                    AppDatabases.getPreferences(gdpr).getInt(0, "ask_show_trigger_num") >= 1 &&
                                    AppDatabases.isLastShownOverDayAgo(gdpr) &&
                                    AppDatabases.getPreferences(gdpr).getLong("ask_can_show_main_num") >= 1
                        // isAdShown is only assigned on this path, so after a call that showed a
                        // rate prompt it keeps its earlier value.
                        helper.isAdShown = if (shouldShow) {
                            PinnedFolders.putInt(0, "ask_show_trigger_num")
                            PinnedFolders.putBoolean("ask_showed", true)
                            AskRateDialog.show(gdpr)
                            true
                        } else {
                            false
                        }
                    }
                    // Reaching here means both isChecked and isAdShown are false, so isAdShowing
                    // reduces to helper.isEnabled or the update dialog having been shown.
                    if (!helper.isChecked && !helper.isAdShown) {
                        // The same callback instance is either handed to the posted runnable or
                        // invoked directly below.
                        val wrappedCallback = DispatchLambda(13)
                        val updateHolder = UpdateCheckerHolder.instance
                        // A missing update checker counts as no update dialog shown.
                        val updateDialogShowing = updateHolder?.dialogShown ?: false
                        val isAdShowing = helper.isEnabled || helper.isChecked || helper.isAdShown || updateDialogShowing
                        val hasAllPermissions =
                            ToastUtils.hasPermission(2, activity) && ToastUtils.hasPermission(1, activity)
                        val shouldShowGdpr =
                            !helper.isShowing &&
                                    !AppDatabases.getPreferences(activity).getBoolean("gdpr_showed", false) &&
                                    hasAllPermissions &&
                                    GdprConsentHelper.dialogShowing &&
                                    !isAdShowing
                        // When every GDPR condition holds, a MultiActionRunnable carrying the
                        // helper and callback is posted to the main handler 300 ms later.
                        // Otherwise the callback is invoked at once with false.
                        if (shouldShowGdpr) {
                            ThreadUtils.mainHandler.postDelayed(MultiActionRunnable(12, helper, wrappedCallback), 300L)
                        } else {
                            wrappedCallback.invoke(false)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
