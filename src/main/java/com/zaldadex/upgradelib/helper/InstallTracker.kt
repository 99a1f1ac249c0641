package com.zaldadex.upgradelib.helper

/**
 * Whether a downloaded update is being installed: set while the install that finishes a flexible
 * update runs, and cleared once the app asked the store to complete it, so the install is not
 * started twice.
 */
object InstallTracker {
    @JvmField
    @Volatile
    var active: Boolean = false
}
