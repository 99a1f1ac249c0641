package app.upgradehooks

/** Told when an update check has finished; [success] is false when the check failed. */
interface UpgradeListener {
    fun onUpgradeInfo(success: Boolean)
}
