package app.actions

/**
 * Runs a caller's action on the thread it is posted to; [kind] picks how.
 * - 3: the action of a storage check, run on the UI thread once there is space enough.
 */
class ActivityCallback(
    @JvmField val action: () -> Unit,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> action.invoke()
            else -> throw IllegalStateException("ActivityCallback: no behaviour for kind $kind")
        }
    }
}
