package callbacks

import com.zaldadex.upgradelib.helper.InstallHelper
import com.zaldadex.upgradelib.helper.UpgradeHelper

/**
 * Told how an install that [helper] started ended; [kind] names the caller (NotificationActivity passes
 * 8, the update notification's install). What the app did with the answer is written nowhere, so it is
 * logged.
 */
class InstallCallback(@JvmField val helper: InstallHelper, @JvmField val kind: Int) {

    fun onResult(started: Boolean) {
        UpgradeHelper.log("install (kind $kind): " + if (started) "store page opened" else "no update to install")
    }
}
