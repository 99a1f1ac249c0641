package app.upgrade

/** Told how an update request ended: true when it went through. */
fun interface UpgradeResultListener {
    fun onResult(z: Boolean)
}
