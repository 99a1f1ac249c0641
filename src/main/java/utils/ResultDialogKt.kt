package utils

import android.content.Context
import extensions.showToastFull

/**
 * Tells the user how a request ended (EmailVerifyActivity: the code was sent, or sending
 * failed). GUESS, marked: no result dialog exists in the tree, so the message goes out as the
 * app's toast, the way the same screen's send step reports a missing network
 * (showToastFull(message, showIcon = true, success = false)): [isImage] shows the toast's icon and
 * [isError] picks the failure look. [isResend] (a failure after which the code may be sent
 * again; the screen gives the send button back itself) and [codeLen] (the screen's accent colour)
 * have no counterpart in the toast.
 */
fun Context.showResultDialog(
    message: String,
    isImage: Boolean = false,
    isError: Boolean = false,
    isResend: Boolean = false,
    codeLen: Int = 0
) {
    showToastFull(message, showIcon = isImage, success = !isError)
}
