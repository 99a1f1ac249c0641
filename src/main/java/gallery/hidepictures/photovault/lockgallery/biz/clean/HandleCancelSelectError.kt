/*
 * Logs any Throwable passed in, with its full stack trace, under a handleCancelSelect prefix.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * 处理取消选择过程中的错误
 * @param e 异常
 */
internal fun handleCancelSelectError(e: Throwable) {
    LogUtils.log("handleCancelSelect: ${e.stackTraceToString()}")
}
