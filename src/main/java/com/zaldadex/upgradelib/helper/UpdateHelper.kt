package com.zaldadex.upgradelib.helper

import android.util.Log

/**
 * The update helper under the name the update-info callbacks use; it works as [UpgradeHelper].
 */
open class UpdateHelper : UpgradeHelper() {

    /** Receives the update info of a check; null means no update. */
    interface UpdateInfoCallback : UpgradeHelper.UpdateInfoCallback

    companion object {
        @JvmStatic
        fun log(msg: String) {
            Log.d("UpdateHelper", msg)
        }
    }
}
