package com.zaldadex.upgradelib

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import app.dialogs.DialogCallback
import app.dialogs.UpgradeListener
import app.display.UpgradeShower
import app.upgrade.UpgradeDelegate
import app.upgrade.UpgradeDialog
import appcontext.AppContextHolder
import com.camerasideas.baseutils.utils.NetworkUtils
import com.zaldadex.upgradelib.data.UpdateInfo
import com.zaldadex.upgradelib.helper.UpgradeCheck
import com.zaldadex.upgradelib.helper.UpgradeHelper
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The base of a screen's upgrade flow (the home screen's HomeUpdateChecker): it holds the shared
 * [UpgradeHelper], shows the upgrade dialog of the update on offer ([showDialog]) and tells its
 * subclass each step of the flow: the update was started ([onUpgradeStart]), the update screen
 * went to the background ([onUpgrade2Background]), the download is ready ([onUpgradeReady]) and
 * the install prompt may be shown ([onShowUpgrade]).
 */
abstract class UpgradeBase : UpgradeCheck() {

    private val helper: UpgradeHelper by lazy { UpgradeHelper.getInstance(AppContextHolder.get()) }

    /** Whether the device is online; the background check runs only then. */
    val networkChecker = NetworkChecker()

    override fun getUpgradeHelper(): UpgradeHelper = helper

    /** Attaches the screen and listens for the end of the update's download. */
    override fun attach(activity: ComponentActivity) {
        super.attach(activity)
        helper.installListener = object : UpgradeHelper.InstallListener {
            override fun onDownloadComplete(result: Any?) {
                onUpgradeReady()
                onShowUpgrade(UpgradeShower(this@UpgradeBase))
            }
        }
    }

    /** The downloaded update may be installed: the subclass decides whether [upgradeShower] shows. */
    open fun onShowUpgrade(upgradeShower: UpgradeShower) {
        activity?.let { upgradeShower.show(it) }
    }

    /** The user left for the update ([isImmediate]: the update blocks the app until installed). */
    open fun onUpgrade2Background(activity: BaseStorageAccessActivity, isImmediate: Boolean) {
        UpgradeHelper.log("upgrade went to background on ${activity.javaClass.simpleName}, immediate=$isImmediate")
    }

    /** The user chose to update. */
    open fun onUpgradeStart() {
        UpgradeHelper.log("upgrade started")
    }

    /** The update's download is complete. */
    open fun onUpgradeReady() {
        UpgradeHelper.log("upgrade ready")
    }

    /** The update on offer, as the red-point check reads it (its version code). */
    fun getUpdateInfo(): UpdateVersion = UpdateVersion(helper.updateCode)

    /** What starts the update flow on a screen; see [Launcher.show]. */
    fun getLauncher(): Launcher = Launcher(this)

    /**
     * Drops the install prompt that was held back for [context] (a notification stood in for it)
     * and offers it again on that screen.
     */
    // GUESS: no caller shows which notification stood in; the held-back prompt is offered again,
    // as the kept-out app/update/HomeUpdateChecker twin's restoreUpdate(activity) did.
    fun cancelNotification(context: Context) {
        val screen = context as? ComponentActivity ?: return
        attach(screen)
        if (helper.downloaded) {
            onShowUpgrade(UpgradeShower(this))
        }
    }

    /**
     * Shows the upgrade dialog of the update on offer on [activity], in [scope]. [listener] hears
     * the dialog's events; [onFinished] hears whether the user chose to update (true) or closed
     * the dialog (false). Nothing is shown when no update info is on offer.
     */
    fun showDialog(
        activity: ComponentActivity,
        scope: CoroutineScope,
        listener: UpgradeListener,
        onFinished: (Boolean) -> Any
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        attach(activity)
        val info = latestVersion() as? UpdateInfo
        if (info == null) {
            onFinished(false)
            return
        }
        val flowListener = object : UpgradeListener {
            override fun onUpdate(dialogCallback: DialogCallback) {
                listener.onUpdate(dialogCallback)
                onUpgradeStart()
                if (activity is BaseStorageAccessActivity) {
                    onUpgrade2Background(activity, helper.isImmediateUpdate())
                }
                onFinished(true)
            }

            override fun onShow(dialogCallback: DialogCallback) {
                helper.dialogShowing = true
                listener.onShow(dialogCallback)
            }

            override fun onClose(dialogCallback: DialogCallback) {
                listener.onClose(dialogCallback)
                close()
                onFinished(false)
            }

            override fun onDismiss(dialogCallback: DialogCallback) {
                helper.dialogShowing = false
                listener.onDismiss(dialogCallback)
            }

            override fun onCancel(dialogCallback: DialogCallback) {
                listener.onCancel(dialogCallback)
            }
        }
        val delegate = AppUpgrade.getInstance().upgradeDialogHelper?.customDelegate as? UpgradeDelegate
        scope.launch {
            val dialog: DialogCallback = delegate?.createUpgradeDialog(activity, helper, info, helper.updateType, flowListener, this@UpgradeBase)
                ?: UpgradeDialog.Factory.create(activity, helper, info, helper.updateType, flowListener, null, this@UpgradeBase)
            dialog.show()
        }
    }

    /** Starts the update flow on a screen: the checker shows its prompts there from now on. */
    // GUESS: the kept-out twin attached the home screen here (mainHelper.attach(activity)).
    class Launcher(private val check: UpgradeBase) {
        fun show(activity: ComponentActivity) {
            check.attach(activity)
        }
    }

    /** The version code of the update on offer; 0 when none was found. */
    class UpdateVersion(private val versionCode: Int) {
        fun getVersionCode(): Int = versionCode
    }

    /** Reads the device's connectivity through the app's network helper. */
    class NetworkChecker {
        fun isAvailable(): Boolean = NetworkUtils.isNetworkAvailable(AppContextHolder.get())
    }
}
