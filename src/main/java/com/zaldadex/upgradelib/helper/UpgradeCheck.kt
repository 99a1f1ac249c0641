package com.zaldadex.upgradelib.helper

import android.app.Activity
import androidx.activity.ComponentActivity

/**
 * What the upgrade dialog talks to: the helper that knows the update on offer, the screen that
 * shows it, and the end of the dialog (closed, install failed, install ready).
 */
abstract class UpgradeCheck {

    /** The screen the upgrade is shown on; null until [attach]. */
    var activity: ComponentActivity? = null
        protected set

    /** True once the dialog was closed without an update. */
    var closed = false
        private set

    abstract fun getUpgradeHelper(): UpgradeHelper

    open fun attach(activity: ComponentActivity) {
        this.activity = activity
        closed = false
    }

    fun settings(): UpgradePrefs = getUpgradeHelper().settings()

    /** The update info of the last check; null when none is on offer. */
    fun latestVersion(): Any? = getUpgradeHelper().updateInfo

    fun showUpgrade(info: Any?) {
        getUpgradeHelper().showUpgrade(info)
    }

    /** True when the upgrade dialog shows variant "A" (the dialog sets it before its skip step). */
    var isGroupA = false

    /**
     * How the skip step goes on: 1 when the helper has an update on offer (it is requested), 3 when
     * none is (the dialog shows its message instead). GUESS: the variant does not change the answer,
     * as nothing in the tree tells the two variants' update modes apart.
     */
    fun checkUpdateMode(groupA: Boolean): Int = if (getUpgradeHelper().isUpdateAvailable()) 1 else 3

    /** Requests the update on offer: [listener] hears whether one was there to take. */
    fun requestUpdate(context: android.content.Context, listener: app.upgrade.UpgradeResultListener) {
        UpgradeHelper.log("update requested on ${context.javaClass.simpleName}")
        listener.onResult(getUpgradeHelper().isUpdateAvailable())
    }

    /** The dialog was closed: the helper no longer counts it as showing. */
    open fun close() {
        closed = true
        getUpgradeHelper().dialogShowing = false
        UpgradeHelper.log("upgrade dialog closed")
    }

    open fun onInstallError() {
        UpgradeHelper.log("update install failed")
    }

    /** The downloaded update can be installed; the helper is told so. */
    open fun onInstallReady(activity: Activity) {
        UpgradeHelper.log("update ready to install on ${activity.javaClass.simpleName}")
        getUpgradeHelper().handleDownloaded()
    }
}
