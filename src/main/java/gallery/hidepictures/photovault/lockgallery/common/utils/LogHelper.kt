package gallery.hidepictures.photovault.lockgallery.common.utils

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/** Log lines of the list and camera screens, written through the app's log. */
object LogHelper {
    @JvmStatic
    fun log(msg: Any?) = LogUtils.log(msg)
}
