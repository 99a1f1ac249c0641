package app.util

import android.content.Context
import extensions.showBottomToast as showBottomToastMessage
import extensions.showToastFull as showToastMessage

/** Shows [message] in the app's toast near the bottom of the screen. */
fun Context.showBottomToast(message: String) = showBottomToastMessage(message)

/**
 * Shows [message] in the app's own toast; [isSuccess] gives it the success look (a check icon),
 * otherwise it is a plain message.
 */
fun Context.showToastFull(message: String, isSuccess: Boolean = false) =
    showToastMessage(message, showIcon = isSuccess, success = isSuccess)
