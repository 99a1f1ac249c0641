package app.upgrade

/** Told once an upgrade check has finished: whether an upgrade is offered. */
fun interface UpgradeCallback {
    fun onUpgradeChecked(hasUpgrade: Boolean)
}
