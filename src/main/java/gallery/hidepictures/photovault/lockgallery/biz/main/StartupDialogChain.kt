package gallery.hidepictures.photovault.lockgallery.biz.main

import android.animation.Animator
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import ask.AskDialogHelper
import callbacks.StartupCallback
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.helpers2.GdprConsentHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.PurchaseUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.StartDialogUtils
import helpers.AnimationCallback
import helpers.canShowAskDialog
import helpers.config
import permissions.PermissionUtils
import config.RemoteConfig
import update.UpdateStateHolder

/**
 * mode 0 runs the startup dialog chain with target as a StartupDialogState and arg as a "folders
 * empty" flag; any other mode attaches animator listeners.
 */
class StartupDialogChain(
    private val target: Any,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if arg is not a Boolean; a true value skips the whole chain.
                val foldersEmpty = arg as Boolean
                if (!foldersEmpty) {
                    val state = target as StartupDialogState
                    val activity = state.activity
                    val isShown: Boolean
                    // skipStartup only suppresses one run and is then cleared.
                    if (activity.skipDialogCheck) {
                        activity.skipDialogCheck = false
                        isShown = false
                    } else {
                        // No startup dialog is tried while offline or once every dialog has been
                        // marked shown.
                        val online = !activity.config.allStartDialogsShown &&
                                (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                    .activeNetworkInfo?.isConnectedOrConnecting == true

                        // Priority order: open-num, clean, private, edit, buy-ad, feedback/rate.
                        // At most one is shown per run, and each writes its "showed" flag before
                        // it is shown.
                        isShown = if (!online) {
                            false
                        } else if (!activity.config.startOpenNumShowed &&
                            activity.config.prefs.getBoolean("start_open_num__can_show", false) &&
                            StartDialogUtils.canShowStartDialog(activity) &&
                            !activity.config.prefs.getBoolean("next_time_show_rate", false)
                        ) {
                            activity.config.startOpenNumCanShow = false
                            activity.config.prefs.edit().putBoolean("start_open_num_showed", true).apply()
                            StartDialogUtils.showStartDialog(14, activity)
                            true
                        } else if (!activity.config.prefs.getBoolean("start_clean_showed", false) &&
                            activity.config.prefs.getBoolean("start_clean_can_show", false) &&
                            StartDialogUtils.canShowStartDialog(activity)
                        ) {
                            activity.config.startCleanCanShow = false
                            activity.config.prefs.edit().putBoolean("start_clean_showed", true).apply()
                            StartDialogUtils.showStartDialog(14, activity)
                            true
                        } else if (!activity.config.startPrivateShowed &&
                            activity.config.prefs.getBoolean("start_private_can_show", false) &&
                            StartDialogUtils.canShowStartDialog(activity)
                        ) {
                            activity.config.startPrivateCanShow = false
                            activity.config.prefs.edit().putBoolean("start_private_showed", true).apply()
                            StartDialogUtils.showStartDialog(14, activity)
                            true
                        } else if (!activity.config.prefs.getBoolean("start_edit_showed", false) &&
                            activity.config.prefs.getBoolean("start_edit_can_show", false) &&
                            StartDialogUtils.canShowStartDialog(activity)
                        ) {
                            activity.config.startEditCanShow = false
                            activity.config.prefs.edit().putBoolean("start_edit_showed", true).apply()
                            StartDialogUtils.showStartDialog(14, activity)
                            true
                        } else if (!activity.config.prefs.getBoolean("start_bug_ad_showed", false) &&
                            PurchaseUtils.canPurchase(activity) &&
                            StartDialogUtils.isOverDays(3, activity) &&
                            (System.currentTimeMillis() - activity.config.prefs.getLong("start_by_ad_time", 0L)) / 86400000 >= 1L &&
                            !activity.config.prefs.getBoolean("next_time_show_rate", false)
                        ) {
                            activity.config.prefs.edit().putBoolean("start_bug_ad_showed", true).apply()
                            if (!activity.config.startOpenNumShowed) {
                                // Resets the open counter whenever open-num has not been shown
                                // yet.
                                activity.config.prefs.edit().putInt("start_open_num", 0).apply()
                            }
                            StartDialogUtils.showStartDialog(14, activity)
                            true
                        } else if (activity.config.prefs.getBoolean("start_feedback_and_rate_showed", false) ||
                            !activity.config.prefs.getBoolean("start_feedback_and_rate__can_show", true) ||
                            activity.config.feedbackRateTime == 0L ||
                            !StartDialogUtils.isOverDays(7, activity) ||
                            activity.config.prefs.getBoolean("next_time_show_rate", false)
                        ) {
                            // 所有启动弹窗都展示过后不再检查
                            if (activity.config.startOpenNumShowed &&
                                activity.config.prefs.getBoolean("start_clean_showed", false) &&
                                activity.config.startPrivateShowed &&
                                activity.config.prefs.getBoolean("start_edit_showed", false) &&
                                activity.config.prefs.getBoolean("start_bug_ad_showed", false) &&
                                activity.config.prefs.getBoolean("start_feedback_and_rate_showed", false)
                            ) {
                                // This is marked only when all six flags are set, which ends this
                                // check for future runs.
                                activity.config.markAllStartDialogsShown()
                            }
                            StartDialogUtils.onNoStartDialog(activity)
                            false
                        } else {
                            activity.config.prefs.edit().putBoolean("start_feedback_and_rate__can_show", false).apply()
                            activity.config.prefs.edit().putBoolean("start_feedback_and_rate_showed", true).apply()
                            if (!activity.config.startOpenNumShowed) {
                                activity.config.prefs.edit().putInt("start_open_num", 0).apply()
                            }
                            StartDialogUtils.showStartDialog(14, activity)
                            true
                        }
                    }
                    // Later steps run only when no startup dialog was shown.
                    state.isChecked = isShown

                    val askActivity = state.activity
                    if (!isShown) {
                        val askConfig = RemoteConfig.getString("ask_config", "yes")
                        // An empty remote value counts as "yes", so the ask dialog is on by
                        // default.
                        val askShown = if (TextUtils.equals("yes", if (TextUtils.isEmpty(askConfig)) "yes" else askConfig) &&
                            !askActivity.config.prefs.getBoolean("ask_showed", false) &&
                            askActivity.config.prefs.getInt("ask_show_trigger_num", 0) >= 1 &&
                            askActivity.canShowAskDialog() &&
                            askActivity.config.prefs.getLong("ask_can_show_main_num", 0L) >= 1L
                        ) {
                            // The trigger count is reset and ask_showed is set, so the ask dialog
                            // appears at most once.
                            askActivity.config.prefs.edit().putInt("ask_show_trigger_num", 0).apply()
                            askActivity.config.prefs.edit().putBoolean("ask_showed", true).apply()
                            AskDialogHelper.show(askActivity)
                            true
                        } else {
                            false
                        }
                        // isAdShown is only assigned when no startup dialog was shown.
                        state.isAdShown = askShown
                    }

                    val checked = state.isChecked
                    if (!checked) {
                        val adShown = state.isAdShown
                        if (!adShown) {
                            val nextAction = StartupCallback(6)
                            val upgradeIsShow = UpdateStateHolder.state?.isShowing ?: false
                            // checked and adShown are false at this point; only the material
                            // dialog and update dialog can block GDPR here.
                            val otherDialogShown = state.isAterialDiaShowing || checked || adShown || upgradeIsShow
                            val hasPermission = PermissionUtils.hasPermission(2, askActivity) &&
                                    PermissionUtils.hasPermission(1, askActivity)

                            if (!state.isGdprShown &&
                                !askActivity.config.prefs.getBoolean("gdpr_showed", false) &&
                                hasPermission &&
                                GdprConsentHelper.isConsentShown &&
                                !otherDialogShown
                            ) {
                                // The GDPR dialog is delayed 300ms and is given nextAction to
                                // continue the chain; otherwise nextAction runs right away with
                                // false.
                                ThreadUtils.handler.postDelayed(GdprConsentTask(state, nextAction), 300L)
                            } else {
                                nextAction.invoke(false)
                            }
                        }
                    }
                }
            }
            else -> {
                // Casts throw if the mode and argument types do not match.
                val animator = arg as Animator
                val callback = target as AnimationCallback
                animator.addListener(MainActivity.AnimatorCallbackListener(callback))
                animator.addListener(MainActivity.AnimatorStateListener(callback))
            }
        }
    }
}
