package gallery.hidepictures.photovault.lockgallery.lib.zl.utils

/**
 * One check of the device: whether a network is connected, and the ping of the host.
 */
data class DeviceStatus(
    val isNetworkConnected: Boolean,
    val host: String,
    val ping: PingResult
)
