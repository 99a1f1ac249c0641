/*
 * A function object whose behaviour depends on mode. In mode 0 with non-empty folders, it tries at
 * most one rate prompt from an ordered chain of preference-gated slots. If none shows, it tries
 * AskRateDialog, and if that does not show either, it may post a GdprConsentTask or else run
 * StartupCallback(6) with false. The outcomes are recorded on HomeDialogHelper as isChecked and
 * isAdShown, which the later steps read back. Any other mode adds two animator listeners that wrap
 * an AnimationCallback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.animation.Animator
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import rate.AskRateDialog
import callbacks.StartupCallback
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.helpers2.GdprConsentHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils
import helpers.AnimationCallback
import app.dispatch7.AppDatabases
import helpers.config
import app.intent.ToastUtils
import config.RemoteConfig
import update.UpdateStateHolder

/**
 * mode 0 runs the startup dialog chain with target as a HomeDialogHelper and arg as a "folders
 * empty" flag; any other mode attaches animator listeners.
 */
class StartupDialogChain(
    private val target: Any,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * arg must match the mode, a Boolean for 0 and an Animator otherwise; a null or wrongly typed
     * arg throws at the cast.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val foldersEmpty = arg as Boolean
                // When folders are empty, nothing runs and state is left untouched.
                if (!foldersEmpty) {
                    val state = target as HomeDialogHelper
                    val activity = state.activity
                    val isShown: Boolean
                    // skipDialogCheck is one-shot: it is cleared here and the rate chain is
                    // skipped for this call only, while the ask dialog is still considered.
                    if (activity.skipDialogCheck) {
                        activity.skipDialogCheck = false
                        isShown = false
                    } else {
                        // No startup dialog is tried while offline or once the user has rated five
                        // stars.
                        val online = !activity.config.isFiveStared() &&
                                (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                    .activeNetworkInfo?.isConnectedOrConnecting == true

                        // The first matching branch shows a prompt and returns true, so at most
                        // one slot fires per call, in this order: open-num, clean, private, edit,
                        // bug-ad, feedback-and-rate.
                        isShown = if (!online) {
                            false
                        } else if (!activity.config.isStartOpenNumShowed() &&
                            activity.config.prefs.getBoolean("start_open_num__can_show", false) &&
                            RateUtils.isOneDayElapsed(activity) &&
                            !activity.config.prefs.getBoolean("next_time_show_rate", false)
                        ) {
                            // Each slot clears its can-show flag and sets its showed flag before
                            // showing, so a later call skips it.
                            activity.config.setStartOpenNumCanShow(false)
                            activity.config.prefs.edit().putBoolean("start_open_num_showed", true).apply()
                            RateUtils.showRatePrompt(14, activity)
                            true
                        } else if (!activity.config.prefs.getBoolean("start_clean_showed", false) &&
                            activity.config.prefs.getBoolean("start_clean_can_show", false) &&
                            RateUtils.isOneDayElapsed(activity)
                        ) {
                            activity.config.setStartCleanCanShow(false)
                            activity.config.prefs.edit().putBoolean("start_clean_showed", true).apply()
                            RateUtils.showRatePrompt(14, activity)
                            true
                        } else if (!activity.config.isStartPrivateShowed() &&
                            activity.config.prefs.getBoolean("start_private_can_show", false) &&
                            RateUtils.isOneDayElapsed(activity)
                        ) {
                            activity.config.setStartPrivateCanShow(false)
                            activity.config.prefs.edit().putBoolean("start_private_showed", true).apply()
                            RateUtils.showRatePrompt(14, activity)
                            true
                        } else if (!activity.config.prefs.getBoolean("start_edit_showed", false) &&
                            activity.config.prefs.getBoolean("start_edit_can_show", false) &&
                            RateUtils.isOneDayElapsed(activity)
                        ) {
                            activity.config.setStartEditCanShow(false)
                            activity.config.prefs.edit().putBoolean("start_edit_showed", true).apply()
                            RateUtils.showRatePrompt(14, activity)
                            true
                        } else if (!activity.config.prefs.getBoolean("start_bug_ad_showed", false) &&
                            !RemoveAdsManager.hasRemoveAds(activity) &&
                            RateUtils.isIntervalElapsed(3, activity) &&
                            (System.currentTimeMillis() - activity.config.prefs.getLong("start_by_ad_time", 0L)) / 86400000 >= 1L &&
                            !activity.config.prefs.getBoolean("next_time_show_rate", false)
                        ) {
                            // This slot also needs no ad removal and at least one whole day since
                            // start_by_ad_time, measured by integer division. After 30 hours,
                            // 108000000 / 86400000 = 1 and it passes; after 23 hours the result is
                            // 0 and it fails. A stored 0 always passes.
                            activity.config.prefs.edit().putBoolean("start_bug_ad_showed", true).apply()
                            // The start_open_num counter is reset only while the open-num slot is
                            // still unshown.
                            if (!activity.config.isStartOpenNumShowed()) {
                                activity.config.prefs.edit().putInt("start_open_num", 0).apply()
                            }
                            RateUtils.showRatePrompt(14, activity)
                            true
                        } else if (activity.config.prefs.getBoolean("start_feedback_and_rate_showed", false) ||
                            !activity.config.prefs.getBoolean("start_feedback_and_rate__can_show", true) ||
                            activity.config.getStartLastShowTime() == 0L ||
                            !RateUtils.isIntervalElapsed(7, activity) ||
                            activity.config.prefs.getBoolean("next_time_show_rate", false)
                        ) {
                            // 所有启动弹窗都展示过后不再检查
                            if (activity.config.isStartOpenNumShowed() &&
                                activity.config.prefs.getBoolean("start_clean_showed", false) &&
                                activity.config.isStartPrivateShowed() &&
                                activity.config.prefs.getBoolean("start_edit_showed", false) &&
                                activity.config.prefs.getBoolean("start_bug_ad_showed", false) &&
                                activity.config.prefs.getBoolean("start_feedback_and_rate_showed", false)
                            ) {
                                // The rate can-show flag is cleared only when all six flags are set.
                                activity.config.clearStartRateCanShow()
                            }
                            // Reached when the feedback slot is blocked: it was already shown, its
                            // can-show flag (default true) is false, no last show time exists, the
                            // 7 interval has not elapsed, or next_time_show_rate is set. The rate
                            // counters are reset and no prompt is shown.
                            RateUtils.resetRateCounters(activity)
                            false
                        } else {
                            // Last slot: both flags are written so that it fires only once.
                            activity.config.prefs.edit().putBoolean("start_feedback_and_rate__can_show", false).apply()
                            activity.config.prefs.edit().putBoolean("start_feedback_and_rate_showed", true).apply()
                            if (!activity.config.isStartOpenNumShowed()) {
                                activity.config.prefs.edit().putInt("start_open_num", 0).apply()
                            }
                            RateUtils.showRatePrompt(14, activity)
                            true
                        }
                    }
                    // isChecked records whether a rate prompt was shown in this call.
                    state.isChecked = isShown

                    val askActivity = state.activity
                    if (!isShown) {
                        // An empty remote value counts as "yes", and any other value such as "no"
                        // disables the ask dialog.
                        val askConfig = RemoteConfig.getString("ask_config", "yes")
                        val askShown = if (TextUtils.equals("yes", if (TextUtils.isEmpty(askConfig)) "yes" else askConfig) &&
                            !askActivity.config.prefs.getBoolean("ask_showed", false) &&
                            askActivity.config.prefs.getInt("ask_show_trigger_num", 0) >= 1 &&
                            AppDatabases.isLastShownOverDayAgo(askActivity) &&
                            askActivity.config.prefs.getLong("ask_can_show_main_num", 0L) >= 1L
                        ) {
                            // The trigger count is reset and ask_showed is set before showing, so
                            // the dialog does not return while ask_showed stays true.
                            askActivity.config.prefs.edit().putInt("ask_show_trigger_num", 0).apply()
                            askActivity.config.prefs.edit().putBoolean("ask_showed", true).apply()
                            AskRateDialog.show(askActivity)
                            true
                        } else {
                            false
                        }
                        // isAdShown is assigned only when no rate prompt was shown; otherwise it
                        // keeps its previous value.
                        state.isAdShown = askShown
                    }

                    val checked = state.isChecked
                    if (!checked) {
                        val adShown = state.isAdShown
                        if (!adShown) {
                            val nextAction = StartupCallback(6)
                            val upgradeIsShow = UpdateStateHolder.state?.isShowing ?: false
                            // Here checked and adShown are both false, so only state.isEnabled or
                            // a visible update dialog can block the consent step.
                            val otherDialogShown = state.isEnabled || checked || adShown || upgradeIsShow
                            // Both permission checks must pass.
                            val hasPermission = ToastUtils.hasPermission(2, askActivity) &&
                                    ToastUtils.hasPermission(1, askActivity)

                            if (!state.isShowing &&
                                !askActivity.config.prefs.getBoolean("gdpr_showed", false) &&
                                hasPermission &&
                                GdprConsentHelper.consentShown &&
                                !otherDialogShown
                            ) {
                                // ThreadUtils.handler runs the consent task after 300 ms and
                                // passes it nextAction; if any condition fails, nextAction runs at
                                // once with false. When either dialog was shown, neither path
                                // runs.
                                ThreadUtils.handler.postDelayed(GdprConsentTask(state, nextAction), 300L)
                            } else {
                                nextAction.invoke(false)
                            }
                        }
                    }
                }
            }
            else -> {
                // Each call adds both listeners again, so invoking twice on the same animator
                // delivers every callback twice.
                val animator = arg as Animator
                val callback = target as AnimationCallback
                animator.addListener(MainActivity.AnimatorCallbackListener(callback))
                animator.addListener(MainActivity.AnimatorStateListener(callback))
            }
        }
    }
}
