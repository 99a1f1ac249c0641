package gallery.hidepictures.photovault.lockgallery.zl

import com.ga.editor.basecommon.baseUtil.NetworkUtils

/**
 * Compares current Wi-Fi and network state with the last values stored on the activity.
 */
class NetworkStateCheck(private val owner: NetworkChangeRunnable) : Function0<Unit> {
    override fun invoke() {
        val activity = owner.activity
        val wifiConnected = NetworkUtils.getNetworkType(activity) == NetworkUtils.NetworkType.NETWORK_WIFI
        val networkConnected = NetworkUtils.isConnected(activity)
        // A change in either flag counts as a change; the new values are stored before any refresh
        // so the next check compares against them.
        if ((activity.lastWifiState != wifiConnected) || (activity.lastNetworkState != networkConnected)) {
            activity.lastWifiState = wifiConnected
            activity.lastNetworkState = networkConnected
            // GUESS: the gate (bj.r_2.B(), found nowhere) is read as "a lock run is going on";
            // LockResultListener reloads the folders itself when that run ends.
            if (!activity.isLocking) {
                activity.refreshDirectories(false)
            }
        } else {
            // With no change, pending callbacks are cleared first so that rescheduling leaves only
            // one check queued.
            activity.networkCheckHandler.removeCallbacksAndMessages(null)
            activity.checkNetworkChange()
        }
    }
}
