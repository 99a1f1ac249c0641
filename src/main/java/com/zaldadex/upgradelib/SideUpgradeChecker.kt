package com.zaldadex.upgradelib

import android.content.Context
import com.zaldadex.upgradelib.helper.UpgradeHelper

/**
 * The upgrade check of the settings screen: it asks whether a newer version is ready or waiting,
 * checks that the new version's file is on the server, and reports the outcome to [listener].
 */
open class SideUpgradeChecker(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    /** True when the last check found the new version's file on the server. */
    var upgradeState: Boolean = false

    /** Told the outcome of every check: true when an upgrade can be offered. */
    var listener: ((Boolean) -> Unit)? = null

    fun upgradeHelper(): UpgradeHelper = UpgradeHelper.getInstance(appContext)

    /** The helper whose version code names the version file that is looked up on the server. */
    val updateConfig: UpgradeHelper
        get() = upgradeHelper()

    fun getStatus(): Status = Status(upgradeHelper())

    /** Stores the outcome of a check and tells [listener]. */
    open fun onUpdateChecked(available: Boolean) {
        upgradeState = available
        listener?.invoke(available)
    }

    /** Where the upgrade stands: downloaded and ready to install, or found and not yet downloaded. */
    class Status(private val helper: UpgradeHelper) {

        fun isUpdateReady(): Boolean = helper.isUpdateAvailable() && helper.downloaded

        fun isUpdatePending(): Boolean = helper.isUpdateAvailable() && !helper.downloaded
    }
}
