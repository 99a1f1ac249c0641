package services

import ping.PingConfig

/** The shared settings of the ad tracking services; [instance] is the app's one. */
class ServiceRegistry {
    /** The settings of tracking pings; null means the defaults. */
    @JvmField
    var pingConfig: PingConfig? = null

    companion object {
        @JvmField
        val instance = ServiceRegistry()
    }
}
