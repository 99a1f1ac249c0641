package gallery.hidepictures.photovault.lockgallery.lib.zl.utils

/**
 * What one ping run gave: whether any reply came back, the time of the last reply in ms (null
 * without a reply), and the raw output of the ping command.
 */
data class PingResult(
    val isAvailable: Boolean,
    val avgTimeMs: Long?,
    val output: String
)
