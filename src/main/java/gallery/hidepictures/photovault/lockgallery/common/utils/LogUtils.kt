package gallery.hidepictures.photovault.lockgallery.common.utils

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils as AppLog

/**
 * The log of the viewer and editor screens. It writes through the app's log
 * ([gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils]).
 */
object LogUtils {
    @JvmStatic
    fun log(msg: Any?) = AppLog.log(msg)

    @JvmStatic
    fun error(msg: Any?) = AppLog.logError(msg)

    /** A user action or state change worth keeping in the log. */
    @JvmStatic
    fun logEvent(msg: Any?) = AppLog.info(msg)

    /**
     * An event of a screen that may show an ad; withAd marks that an ad was involved, so the line
     * can be told apart from the same event without one.
     */
    @JvmStatic
    fun logEventWithAd(msg: Any?, withAd: Boolean) =
        AppLog.info(if (withAd) "[ad] $msg" else msg)
}
