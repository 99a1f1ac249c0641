/*
 * Drives the home-screen upgrade flow on top of UpgradeBase. It decides when the library's prompt
 * or dialog appears on MainActivity, keeps MainActivity's update badge in step, and sends update
 * analytics events. The path a prompt came from is read from AppSettings under the keys
 * actionHomeUpgrade and actionSetUpgrade, and the dialog listener writes the same key names
 * through FileWriter. mainActivity and reasonSelectListener must be assigned by the caller; while
 * they are null, most methods skip their screen work. The flags pendingShow and
 * notificationPending are cleared by resumePendingDialog and dismissNotification.
 */
package app.upgrade

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.events.Analytics as EventReporter
import app.callbacks.Strings
import app.callbacks.TextLayoutUtils
import app.checks.Helper
import app.dialogs.DialogCallback
import app.dialogs.UpgradeListener
import app.dispatch2.RunnableDispatcher
import app.dispatch2.TaskRunnable
import app.media.tasks.ClickListenerFactory
import app.display.UpgradeShower
import app.factories.LazyServiceFactory
import app.helpers.ActivityStack
import app.helpers.DebugLog
import app.holder.AppHolder
import app.callback.MainCallback
import app.support2.ConfigGate
import app.storage.FileWriter
import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.UpgradeBase
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.zaldadex.upgradelib.helper.UpgradePrefs
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog as VersionUtils

class HomeUpdateChecker : UpgradeBase() {
    /**
     * Screen used for the launcher, the dialog, the background check and notification cancelling;
     * while null, those steps are skipped.
     */
    var mainActivity: MainActivity? = null
    /**
     * When true, the next resumePendingDialog call clears it and tries to show the dialog once.
     */
    var pendingShow = false
    @JvmField var upgradeType: Int = 0
    /**
     * Set to true by the dialog's onShow and to false by onCancel; onClose and onDismiss leave it
     * unchanged.
     */
    @JvmField var dialogShown: Boolean = false
    /**
     * Set by onShowUpgrade when it defers the prompt. dismissNotification cancels the notification
     * only while this is true, and always clears it afterwards.
     */
    var notificationPending: Boolean = false
    var reasonSelectListener: MainCallback? = null
    /**
     * Resolved once, on the first getSettings call, and reused after that.
     */
    val settingsLazy: Lazy<AppSettings> = lazy(LazyServiceFactory(25)) as Lazy<AppSettings>

    /**
     * Acts only when either action key holds "A". Every return@l1 inside the labelled block falls
     * through to showing the prompt: no mainActivity, API below 24, notifications off, no
     * AdActivity on the stack, or any exception. Reaching the end of the block instead sets
     * notificationPending and leaves the whole method without showing anything or sending an
     * event.
     */
    override fun onShowUpgrade(upgradeShower: UpgradeShower) {
        if ("A" == getSettings().getString("actionSetUpgrade", "") || "A" == getSettings().getString("actionHomeUpgrade", "")) {
            run l1@{
                try {
                    val context: Context = mainActivity ?: return@l1
                    val notificationManager = context.getSystemService("notification") as NotificationManager
                    if (Build.VERSION.SDK_INT < 24 || !notificationManager.areNotificationsEnabled() || !ActivityStack.hasActivityNamed(
                            "AdActivity"
                        )
                    ) {
                        return@l1
                    }
                } catch (e: Exception) {
                    return@l1
                }
                // Notifications are enabled and an AdActivity is present: defer the prompt
                notificationPending = true
                return
            }
            // This uses the base class's activity, not mainActivity. If it is null, nothing is
            // shown, but the event below is still reported.
            activity?.let { upgradeShower.show(it) }
            Strings.reportEvent("update", "action", "general_update_download_show", "SendGA: update -> general_update_download_show")
        }
    }

    /**
     * Only a non-immediate update sent to the background turns the badge on; an immediate one
     * leaves the badge as it was.
     */
    override fun onUpgrade2Background(activity: BaseStorageAccessActivity, isImmediate: Boolean) {
        super.onUpgrade2Background(activity, isImmediate)
        TextLayoutUtils.logBoolean("HomeUpdateChecker onUpgrade2Background  isImmediateUpdate ？ ", isImmediate)
        if (!isImmediate) {
            setUpdateVisible(true)
        }
    }

    override fun onUpgradeStart() {
        // Runs before the mainActivity check, so the library's visible flag is set even when there
        // is no MainActivity to show the launcher on.
        activity?.let { UpgradePrefs.instance.get(it).setVisible(true) }
        val mainActivity = this.mainActivity ?: return
        getLauncher().show(mainActivity)
        // Runs RunnableDispatcher task 18 on the shared handler half a second after the launcher
        // is shown.
        ThreadUtils.handler.postDelayed(RunnableDispatcher(this, 18), 500L)
    }

    override fun onUpgradeReady() {
        setUpdateVisible(true)
    }

    /**
     * The flag is cleared before the dialog is shown. If showUpgradeDialog then skips because the
     * activity is finishing or destroyed, the dialog is not retried later.
     */
    fun resumePendingDialog() {
        if (pendingShow) {
            pendingShow = false
            showUpgradeDialog()
        }
    }

    /**
     * Starts background task 15 only if all three checks pass: no upgrade red point is recorded
     * yet, the second flag from getDebugUpdateFlags is true, and the network check passes.
     * Example: with no red point, flags (false, true) and the network up, TaskRunnable runs on the
     * ThreadUtils executor with the application context. The cast requires the library's custom
     * delegate to be an UpgradeDelegate.
     */
    fun checkAndShowDialog() {
        val upgrade = AppUpgrade.getInstance()
        upgrade.checkInit()
        val delegate: UpgradeDelegate = upgrade.upgradeDialogHelper.customDelegate as UpgradeDelegate
        val showInSettings = delegate.getDebugUpdateFlags().second
        if (!getSettings().hasUpgradeRedPoint() && (showInSettings && networkChecker.isAvailable())) {
            mainActivity?.let {
                ThreadUtils.getExecutor().execute(TaskRunnable(15, it.applicationContext, this))
            }
        }
    }

    fun getSettings(): AppSettings {
        return settingsLazy.value
    }

    fun reportUpdateOk(helper: UpgradeHelper) {
        val config: ConfigGate? = helper.result as? ConfigGate
        // A result that is not a ConfigGate, or is null, does not block reporting.
        if (config != null && (Helper.isSpecial(config) || 3 == config.group && config.code == 11)) {
            return  // Skip reporting for special configs or specific group/code
        }
        val versionCode = helper.updateCode
        // Reports only after the helper's recorded update code matches the installed one, that is, once
        // the update is running. Zero never matches.
        if (versionCode == 0 || versionCode != VersionUtils.getVersionCode(App.getAppContext())) {
            return
        }
        // Check action from home update first
        val homeString = getSettings().getString("actionHomeUpgrade", "")
        // The home key takes priority. When actionHomeUpgrade is non-empty, actionSetUpgrade is
        // never reported, even if it is also set. "B" maps to the major event, and any other
        // non-empty value, such as "A", maps to the general one.
        if (!TextUtils.isEmpty(homeString)) {
            val eventName = if ("B" == homeString) "major_update_ok_open" else "general_update_ok_open"
            EventReporter.logAnalyticsParam(AppHolder.app, "update", "action", eventName)
            DebugLog.logError("SendGA: update -> $eventName")
            return
        }
        // Else check action from settings upgrade
        val setString = getSettings().getString("actionSetUpgrade", "")
        // Reached only when the home key is empty. If the settings key is empty too, nothing is
        // reported.
        if (!TextUtils.isEmpty(setString)) {
            val eventName = if ("B" == setString) "major_update_ok_set" else "general_update_ok_set"
            EventReporter.logAnalyticsParam(AppHolder.app, "update", "action", eventName)
            DebugLog.logError("SendGA: update -> $eventName")
        }
        // If neither action present, do nothing
    }


    /**
     * Works through reasonSelectListener's activity, not mainActivity, and casts it to
     * MainActivity; with no listener it does nothing. Turning the badge on while that screen is
     * resumed also re-runs its resume dialogs. Turning it off only clears the flag.
     */
    fun setUpdateVisible(isVisible: Boolean) {
        reasonSelectListener?.let { listener ->
            val mainActivity = listener.activity as MainActivity
            mainActivity.updateVisible = isVisible
            if (mainActivity.resumed && isVisible) {
                mainActivity.onResumeDialogs()
            }
        }
    }

    fun dismissNotification() {
        // The flag is cleared even when mainActivity is null, so a deferred notification that
        // could not be cancelled here is not retried.
        if (notificationPending) {
            mainActivity?.let { super.cancelNotification(it) }
        }
        notificationPending = false
    }

    /**
     * Shows the library dialog only on a live mainActivity, bound to its lifecycleScope. Each
     * listener callback reports with "A" as the general event and any other show type as the major
     * event.
     */
    fun showUpgradeDialog() {
        val currentActivity = mainActivity
        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            showDialog(
                    currentActivity,
                    currentActivity.lifecycleScope, object : UpgradeListener {
                        override fun onUpdate(dialogCallback: DialogCallback) {
                            FileWriter.write(dialogCallback.showType(), "actionHomeUpgrade")
                            FileWriter.write("", "actionSetUpgrade")
                            // Hides the badge once the user picks update. onDismiss turns it back
                            // on, so a dismissed dialog restores it.
                            setUpdateVisible(false)
                            if ("A" == dialogCallback.showType()) {
                                Strings.reportEvent(
                                    "update",
                                    "action",
                                    "general_update_update_open",
                                    "SendGA: update -> general_update_update_open"
                                )
                            } else {
                                Strings.reportEvent(
                                    "update",
                                    "action",
                                    "major_update_update_open",
                                    "SendGA: update -> major_update_update_open"
                                )
                            }
                        }

                        override fun onShow(dialogCallback: DialogCallback) {
                            // onShow and onCancel are the only places that change dialogShown and
                            // the listener's upgrade visibility, and they always set both to the
                            // same value.
                            dialogShown = true
                            reasonSelectListener?.setUpgradeVisible(true)
                            if ("A" == dialogCallback.showType()) {
                                Strings.reportEvent(
                                    "update",
                                    "action",
                                    "general_update_show_open",
                                    "SendGA: update -> general_update_show_open"
                                )
                            } else {
                                Strings.reportEvent(
                                    "update",
                                    "action",
                                    "major_update_show_open",
                                    "SendGA: update -> major_update_show_open"
                                )
                            }
                        }

                        override fun onClose(dialogCallback: DialogCallback) {
                            FileWriter.write("", "actionHomeUpgrade")
                            if ("A" == dialogCallback.showType()) {
                                Strings.reportEvent(
                                    "update",
                                    "action",
                                    "general_update_close_open",
                                    "SendGA: update -> general_update_close_open"
                                )
                            } else {
                                Strings.reportEvent(
                                    "update",
                                    "action",
                                    "major_update_close_open",
                                    "SendGA: update -> major_update_close_open"
                                )
                            }
                        }

                        override fun onDismiss(dialogCallback: DialogCallback) {
                            // Unlike onClose, dismissing sends no analytics event. It only blanks
                            // the home key and turns the badge back on.
                            FileWriter.write("", "actionHomeUpgrade")
                            setUpdateVisible(true)
                        }

                        override fun onCancel(dialogCallback: DialogCallback) {
                            dialogShown = false
                            reasonSelectListener?.setUpgradeVisible(false)
                        }
                    }, ClickListenerFactory(this, 20))
        }
    }
}
