package upgrade

import app.player.PlayerBundleHelper

/**
 * The app's side of the upgrade prompt: it records each step of the prompt (shown, update chosen,
 * dismissed) as an analytics event.
 */
open class UpgradeListener {

    open fun onShow() = send("upgrade_show")

    open fun onUpdateClick() = send("upgrade_click")

    open fun onDismiss() = send("upgrade_close")

    private fun send(event: String) {
        try {
            PlayerBundleHelper.logAndFlush("upgrade", "action", event, "SendGA: upgrade -> $event")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
