package callback

/** Told when the app's configuration has changed. */
interface ConfigChangeCallback {
    fun onConfigChanged()
}
