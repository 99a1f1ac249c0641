package callback

/**
 * Observer of the settings screen's upgrade check: told whether the check found the new version's
 * file on the server. The settings screen hangs its upgrade callbacks (SettingUpgradeCallback,
 * SideUpgradeCallback) on the upgrade session's state with it.
 */
fun interface UpdateCheckCallback {
    fun onCheckResult(hasS3Upgrade: Boolean)
}
