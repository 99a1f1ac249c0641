package upgrade

import android.content.Context

/**
 * What the upgrade library's UI hands its messages to (UpgradeManager.config.uiHandler); the
 * app's [app.upgrade.UpgradeDelegate] is the one.
 */
interface UpgradeUiHandler {
    /** Shows [msg] to the user. */
    fun showMessage(context: Context, msg: String)
}
