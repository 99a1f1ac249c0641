/*
 * Wraps BaseUpgradeChecker, built on an UpgradeHelper, so it can react to each stage of an update
 * check. onCheckResult reports to callback and counts a running download as an available upgrade.
 * onCheckComplete then picks one outcome: a download-failed message, a flexible update, the
 * immediate-update dialog, or a no-update message. The dialog is held back when pendingState is
 * nonzero. showDialog wires a listener that stores the chosen action in prefs, logs events and
 * reports dialog visibility through callback. The activity field must be set before
 * onCheckComplete runs, because that method dereferences it with !!.
 */
package gallery.hidepictures.photovault.lockgallery.zl.update

import android.app.Activity
import android.support.v4.media.UpdateEventLogger
import androidx.activity.ComponentActivity
import androidx.lifecycle.UpdateCheckTask
import androidx.media3.exoplayer.UpdateStateCallback
import com.zaldadex.upgradelib.BaseUpgradeChecker
import com.zaldadex.upgradelib.UpgradeManager
import com.zaldadex.upgradelib.helper.UpgradeDialogHelper
import com.zaldadex.upgradelib.helper.UpgradeHelper
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.extensions.config
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import gallery.hidepictures.photovault.lockgallery.core.utils.MessageUtils
import scope.UpdateScope
import toolkit.PermissionUtils
import upgradedialog.UpgradeDialog
import upgradedialog.UpgradeDialogListener
import upgradedownload.DownloadPrompt

class SettingUpdateChecker : BaseUpgradeChecker(
    UpgradeHelper()
) {

    /**
     * Used by afterCheck and for string lookups in onCheckComplete, which fails if this is still
     * null at that point.
     */
    var activity: ComponentActivity? = null
    var callback: UpdateCheckListener? = null
    /**
     * True while the upgrade dialog is on screen; onShow sets it, while onDismiss and the start of
     * onCheckComplete clear it.
     */
    var upgradeShown = false
    /**
     * While nonzero, onCheckComplete sets pendingShow instead of showing the immediate-update
     * dialog.
     */
    var pendingState = 0
    var pendingShow = false
    /**
     * Resolved from the app context on first access, not at construction.
     */
    val mConfig: AdConfig by lazy { App.getAppContext().config }

    // Only shows the download prompt when one of the stored upgrade actions is "A"
    override fun onDownloadPrompt(prompt: DownloadPrompt) {
        val status = mConfig.prefs.getString("actionSetUpgrade", "") ?: ""
        if ("A" == status || "A" == (mConfig.prefs.getString("actionHomeUpgrade", "") ?: "")) {
            // Uses currentActivity rather than the activity field; if it is null no prompt
            // appears, but the show event is still logged.
            currentActivity?.let { prompt.show(it) }
            UpdateEventLogger.log("update", "action", "general_update_download_show")
        }
    }

    override fun checkUpdate(force: Boolean, activity: ComponentActivity) {
        super.checkUpdate(force, activity)
    }

    override fun afterCheck() {
        val activity = activity
        // Returns early while PermissionUtils reports "MainActivity" alive, so the controller
        // release and delayed task only happen otherwise.
        if (PermissionUtils.isActivityAlive("MainActivity")) return
        if (activity != null) {
            getController().release(activity)
            // The controller is released for this activity first; the task then runs 500 ms later
            // on the main handler.
            ThreadUtils.mainHandler.postDelayed(UpdateCheckTask(this, 9), 500L)
        }
    }

    override fun attach(activity: ComponentActivity) {
        super.attach(activity)
    }

    override fun onCheckStart() {

    }

    override fun onIgnore() {
    }

    override fun onCheckResult(showUpgrade: Boolean) {
        var result = showUpgrade
        // An ongoing download forces a positive result, e.g. showUpgrade=false with
        // isDownloading() true reports true.
        if (!result && isDownloading()) {
            result = true
        }
        callback?.onResult(result)
    }

    override fun onCheckComplete(activity: Activity, scope: UpdateScope) {
        upgradeShown = false
        // While a download is running, a download_failed message is shown and no new update is
        // started.
        if (isDownloading()) {
            MessageUtils.show(
                App.getAppContext(),
                this.activity!!.getString(R.string.download_failed),
                false, false, false)
        } else {
            if (getHelper().isFlexibleUpdate()) {
                getHelper().startFlexibleUpdate()
            } else if (getHelper().isImmediateUpdate()) {
                // Records the request in pendingShow and returns without showing the dialog.
                if (pendingState != 0) {
                    pendingShow = true
                    return
                }
                showDialog(activity, scope)
            } else {
                // Neither update kind applies, so the controller is released before no_update is
                // shown.
                getController().release(this.activity)
                MessageUtils.show(
                    App.getAppContext(),
                    this.activity!!.getString(R.string.no_update),
                    true, true, false
                )
            }
        }
    }

    fun showDialog(activity: Activity, scope: UpdateScope) {
        // Showing on a finishing or destroyed activity is skipped entirely, and in that case
        // stateCallback is left untouched.
        if (activity.isFinishing || activity.isDestroyed) return

        getHelper().stateCallback = UpdateStateCallback(this)

        UpgradeManager.getInstance()
        val helper = getHelper()
        val listener = object : UpgradeDialogListener {
            override fun onUpdateClick(dialog: UpgradeDialog) {
                // Stores the dialog's showType as the settings action and clears the home action,
                // so a later onDownloadPrompt checks this value.
                mConfig.setActionSetUpgrade(dialog.showType())
                mConfig.setHomeUpgradeAction("")
                if ("A" == dialog.showType()) {
                    UpdateEventLogger.log("update", "action", "general_update_update_set")
                } else {
                    UpdateEventLogger.log("update", "action", "major_update_update_set")
                }
            }

            override fun onShow(dialog: UpgradeDialog) {
                upgradeShown = true
                callback?.onDialogShowChanged(upgradeShown)
                if ("A" == dialog.showType()) {
                    UpdateEventLogger.log("update", "action", "general_update_show_set")
                } else {
                    UpdateEventLogger.log("update", "action", "major_update_show_set")
                }
            }

            override fun onCancel(dialog: UpgradeDialog) {
                // Cancel and close both clear the settings action; onDownloadPrompt then shows the
                // prompt only if the home action is "A".
                mConfig.setActionSetUpgrade("")
            }

            override fun onClose(dialog: UpgradeDialog) {
                mConfig.setActionSetUpgrade("")
                if ("A" == dialog.showType()) {
                    UpdateEventLogger.log("update", "action", "general_update_close_set")
                } else {
                    UpdateEventLogger.log("update", "action", "major_update_close_set")
                }
            }

            override fun onDismiss(dialog: UpgradeDialog) {
                upgradeShown = false
                callback?.onDialogShowChanged(upgradeShown)
            }
        }
        UpgradeDialogHelper.show(activity, helper, scope, listener, this)
    }

}
