/*
 * Asks UpdateInfoFetcher whether a file named after updateConfig.versionCode is available and
 * stores the resulting boolean in upgradeState.
 */
package com.zaldadex.upgradelib

import android.app.Activity

import com.zaldadex.upgradelib.data.UpdateInfoFetcher

suspend fun SideUpgradeChecker.checkUpgradeStep(activity: Activity) {
    // 从 s3 中检测该版本文件是否存在
    val versionCode = updateConfig.versionCode
    val fileName = "$versionCode"
    val fileExist = UpdateInfoFetcher.assertS3FileExist(activity, fileName)
    upgradeState = fileExist
}
