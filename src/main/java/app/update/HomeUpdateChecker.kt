/*
 * Runs the in-app upgrade flow for the main screen by overriding hooks of an upgrade checker base
 * class. checkUpgrade asks the upgrade manager whether a check is needed and starts a background
 * task. The overridden hooks then show a tip, mark the update state or start a delayed scan.
 * showUpdateDialog's callbacks write the stored "actionSetUpgrade" and "actionHomeUpgrade" codes,
 * which showUpdateTip and reportUpdateResult later read to decide what to show and which success
 * event to log. setUpdateFlag pushes the update state onto the MainActivity reached through the
 * callback.
 */
package app.update

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import ads.loader.AdHelper
import app.callback.MainCallback
import app.chars.CharUtils
import app.codec.StringFormatter
import app.dispatch3.AppUtils
import app.media.tasks.ClickListenerFactory
import app.notify.NotificationHelper
import app.player.PlayerBundleHelper
import app.scan.MediaScanTask
import app.stats.AppSession
import app.task.TaskRunnable
import app.upgradedialog.UpdateDialog
import app.upgradedialog.UpdateDialogListener
import app.guide.TipView
import app.util3.ActivityStack
import com.zaldadex.upgradelib.UpgradeChecker
import com.zaldadex.upgradelib.UpgradeManager
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.zaldadex.upgradelib.helper.UpgradeHelperHolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.common.utils.VersionUtils
import com.zaldadex.upgradelib.helper.UpgradeState

class HomeUpdateChecker :UpgradeChecker() {
    /**
     * Created lazily from the application context on first use through getSettings, so building
     * the checker does not read preferences.
     */
    private val appConfig: AppConfig by lazy { AppConfig.newInstance(App.getAppContext()) }
    /**
     * Set when showUpdateTip holds the tip back for an ad; resumePendingUpdate acts on it and then
     * clears it.
     */
    var adPending = false
    /**
     * While this is null, setUpdateFlag does nothing.
     */
    var callback: MainCallback? = null
    var mainActivity: MainActivity? = null
    var updateCode = 0
    /**
     * Toggled by the dialog's onShow and onDismiss callbacks together with the callback's upgrade
     * visibility.
     */
    var dialogShowing = false
    /**
     * Read and cleared only by showPendingDialog.
     */
    var dialogPending = false

    override fun showUpdateTip(tipView: TipView) {
        // The setting code is tried first and the home code only as a fallback; a missing key
        // reads as empty. Example: set "B", home "A" shows the tip, while both empty returns
        // without showing it.
        var actionSetCode = getSettings().preferences.getString("actionSetUpgrade", "")
        if ("A" != actionSetCode) {
            actionSetCode = getSettings().preferences.getString("actionHomeUpgrade", "")
            if ("A" != actionSetCode) {
                return
            }
        }
        // An exception from the notification check is swallowed, so the tip still shows.
        try {
            mainActivity?.run {
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // While an ad activity is open, the tip is deferred until resumePendingUpdate()
                if (Build.VERSION.SDK_INT >= 24
                    && NotificationHelper.isEnabled(manager)
                    && ActivityStack.hasActivityNamed("AdActivity")
                ) {
                    adPending = true
                    return
                }
            }
        } catch (e: Exception) {
            // fall through and show the tip
        }
        // The tip goes on the base class's activity, not mainActivity, and the show event is
        // logged even when that activity is null.
        activity?.run { tipView.show(this) }
        PlayerBundleHelper.logAndFlush("update", "action", "general_update_download_show", "SendGA: update -> general_update_download_show")
    }

    override fun onUpgradeBackground(upgradeActivity: BaseActivity, immediateUpdate: Boolean) {
        // The base behaviour runs first; for an immediate update the flag is left as it is.
        super.onUpgradeBackground(upgradeActivity, immediateUpdate)
        StringFormatter.logBoolean("HomeUpdateChecker onUpgrade2Background  isImmediateUpdate ？ ", immediateUpdate)
        if (!immediateUpdate) {
           setUpdateFlag(true)
        }
    }

    override fun onUpgradeStart() {
        // The helper for the current activity is marked as showing before the scan task is posted
        // on the main handler, 500 ms later and only when mainActivity is set.
        activity?.run { UpgradeHelperHolder.instance.getHelper(this).setShowing(true) }
        mainActivity?.run {
            mainHelper.attach(this)
            ThreadUtils.mainHandler.postDelayed(
                MediaScanTask(this@HomeUpdateChecker, 16),
                500
            )
        }
    }

    override fun onUpgradeResume() {
        // Resuming an upgrade always raises the flag again.
        this.setUpdateFlag(true)
    }

    fun showPendingDialog() {
        if (dialogPending) {
            // Clearing the flag before showing means each deferred request opens the dialog at
            // most once.
            dialogPending = false
            showUpdateDialog()
        }
    }

    fun checkUpgrade() {
        val upgradeManager = UpgradeManager.getInstance()
        upgradeManager.refresh()
        // The state is read after refresh(), and the second value of check()'s pair decides
        // whether a check is needed.
        val needCheck = ((upgradeManager.stateHolder.state as UpgradeState).check().second as Boolean)
        // The background task starts only when ads are not removed, a check is needed and the
        // network is connected; otherwise the call does nothing.
        if (!getSettings().isAdRemoved && needCheck && networkState.isConnected) {
            mainActivity?.run {
                ThreadUtils.getExecutor().execute(TaskRunnable(13, applicationContext, this@HomeUpdateChecker))
            }
        }
    }

    fun getSettings(): AppConfig {
        return this.appConfig
    }

    fun reportUpdateResult(helper: UpgradeHelper) {
        helper.result.run {
            // Continues when there is no result, or when the result is not a failed task and is
            // not the code 3 with subCode 11 combination.
            if (this == null || (!CharUtils.isTaskFailed(this) && (3 != this.code || this.subCode != 11))) {
                if (helper.updateCode != 0) {
                    // A success is counted only when the helper's update code equals the running
                    // app's version code.
                    if (helper.updateCode == VersionUtils.getVersionCode(App.getAppContext())) {
                        // The home code takes priority, logging an "open" event. Only when it is
                        // empty is the set code used, logging a "set" event. In both cases "B"
                        // maps to a major event and any other value to a general one.
                        val actionSetCode = getSettings().preferences.getString("actionHomeUpgrade", "") ?: ""
                        if (TextUtils.isEmpty(actionSetCode)) {
                            getSettings().preferences.getString("actionSetUpgrade", "")?.also {
                                if (!TextUtils.isEmpty(it)) {
                                    val event = if ("B" == it) {
                                        "major_update_ok_set"
                                    } else {
                                        "general_update_ok_set"
                                    }
                                    AdHelper.logSimpleEvent(AppSession.getAppContext(), "update", "action", event)
                                    AppUtils.logMessage("SendGA: update -> $event")
                                }
                            }
                        } else {
                            val event = if ("B" == actionSetCode) {
                                "major_update_ok_open"
                            } else {
                                "general_update_ok_open"
                            }
                            AdHelper.logSimpleEvent(AppSession.getAppContext(), "update", "action", event)
                            AppUtils.logMessage("SendGA: update -> $event")
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag is always written to the activity, but the banner refreshes only when the activity
     * is resumed and the flag is true, so clearing the flag never refreshes it.
     */
    fun setUpdateFlag(flag: Boolean) {
        callback?.run {
            val main = activity as MainActivity
            main.updateFlag = flag
            if (main.resumed) {
                if (flag) {
                    main.refreshUpdateBanner()
                }
            }
        }
    }

    fun resumePendingUpdate() {
        // The update is restored only for a deferred tip, and adPending is cleared in every case.
        if (adPending) {
            mainActivity?.run {
                super.restoreUpdate(this)
            }
        }
        adPending = false
    }

    fun showUpdateDialog() {
        this.mainActivity?.run{
            // A finishing or destroyed activity gets no dialog.
            if (!this.isFinishing) {
                if (mainActivity == null || !mainActivity!!.isDestroyed) {
                    showDialog(mainActivity!!,  mainActivity!!.lifecycleScope,object : UpdateDialogListener {
                        override fun onClose(dialog: UpdateDialog) {
                            // Closing clears the set code, so reportUpdateResult will not log a
                            // "set" event for this dialog.
                            getSettings().setActionSetUpgrade("")
                            val showType = dialog.getShowType()
                            val event = if("A" == showType) {"general_update_close_open"} else {"major_update_close_open"}
                            PlayerBundleHelper.logAndFlush("update", "action", event, "SendGA: update -> $event")
                        }
                        override fun onDismiss(dialog: UpdateDialog) {
                            dialogShowing = false
                            callback?.setUpgradeVisible(false)
                        }
                        override fun onShow(dialog: UpdateDialog) {
                            dialogShowing = true
                            callback?.setUpgradeVisible(true)
                            val showType = dialog.getShowType()
                            val event = if ("A" == showType) {
                                "general_update_show_open"
                            } else {
                                "major_update_show_open"
                            }
                            PlayerBundleHelper.logAndFlush("update", "action", event, "SendGA: update -> $event")
                        }
                        override fun onResume(dialog: UpdateDialog) {
                            // Resuming clears the set code and raises the update flag again.
                            getSettings().setActionSetUpgrade("")
                            this@HomeUpdateChecker.setUpdateFlag(true)
                        }
                        override fun onUpdate(dialog: UpdateDialog) {
                            // Storing the show type as the set code and clearing the home code
                            // steers reportUpdateResult to the "set" branch. Example: show type
                            // "B" leads to "major_update_ok_set" once the installed version
                            // matches.
                            getSettings().setActionSetUpgrade(dialog.getShowType())
                            getSettings().setActionHomeUpgrade("")
                            setUpdateFlag(false)
                            val showType = dialog.getShowType()
                            val event = if ("A" == showType) {
                                "general_update_update_open"
                            } else {
                                "major_update_update_open"
                            }
                            PlayerBundleHelper.logAndFlush("update", "action", event, "SendGA: update -> $event")
                        }
                    }, ClickListenerFactory(this@HomeUpdateChecker, 20))
                }
            }
        }
    }

}
