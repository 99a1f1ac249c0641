/*
 * Writes the full stack trace of a media-loading error to the app log, prefixed with "gotMedia".
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

internal fun logGotMediaError(error: Throwable) {
    LogUtils.log("gotMedia: ${error.stackTraceToString()}")
}
