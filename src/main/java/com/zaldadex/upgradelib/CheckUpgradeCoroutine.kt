/*
 * Checks for an upgrade file matching the host's current version, then passes the result to
 * host.onUpdateChecked.
 */
package com.zaldadex.upgradelib

import android.app.Activity
import com.zaldadex.upgradelib.data.UpdateInfoFetcher

/**
 * 通过协程封装升级检查
 */
suspend fun checkUpgradeCoroutine(
    host: SideUpgradeChecker,
    activity: Activity
) {
    val result = UpdateInfoFetcher.assertS3FileExist(activity, host.upgradeHelper().currentVersion().toString())
    host.onUpdateChecked(result)
}
