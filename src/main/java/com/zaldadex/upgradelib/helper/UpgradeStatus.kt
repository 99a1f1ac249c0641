package com.zaldadex.upgradelib.helper

/**
 * Whether the last update check of the process found a newer version; kept by [UpgradeHelper].
 */
object UpgradeStatus {
    @JvmField
    @Volatile
    var available: Boolean = false
}
