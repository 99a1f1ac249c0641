package upgradedialog

import android.util.Log

/**
 * What the app gives the upgrade library ([com.zaldadex.upgradelib.AppUpgrade]) for its prompt:
 * the [customDelegate] that the library reports its failures to (reading or parsing the update
 * information, for example).
 */
class UpgradeDialogHelper @JvmOverloads constructor(
    @JvmField val customDelegate: CustomDelegate = CustomDelegate()
) {

    /** Takes the library's failures; by default they go to the log. */
    open class CustomDelegate {
        open fun logError(e: Throwable) {
            Log.e(TAG, "upgrade: " + e.message, e)
        }
    }

    companion object {
        private const val TAG = "AppUpgrade"
    }
}
