package com.zaldadex.upgradelib.helper

import android.content.Context
import callbacks.InstallCallback

/**
 * Installs the update that the update notification offers (NotificationActivity's "install" action).
 * GUESS: the Play in-app update library is not served, so the update is installed through the store, as
 * [UpgradeHelper] does: the app's store page is opened when an update is on offer or downloaded, and
 * [InstallCallback] hears whether one was.
 */
class InstallHelper {

    fun install(context: Context, callback: InstallCallback) {
        val helper = UpgradeHelper.getInstance(context)
        val onOffer = helper.isUpdateAvailable() || helper.downloaded
        if (onOffer) {
            helper.showUpgrade(helper.updateInfo)
        }
        callback.onResult(onOffer)
    }
}
