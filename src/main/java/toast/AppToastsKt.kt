@file:JvmName("AppToastsKt")

package toast

import android.content.Context
import app.intent.ToastUtils

/**
 * Shows [message] with every toast setting given (length, the app's toast view, icon, success
 * look, gravity, persistence, offset from that edge); it is posted to the main thread when
 * called from another one.
 */
fun showToastOnMainThread(
    context: Context,
    message: String,
    length: Int,
    custom: Boolean,
    showIcon: Boolean,
    success: Boolean,
    gravity: Int,
    persistent: Boolean,
    yOffset: Int
) = ToastUtils.showToastFull(context, message, length, custom, showIcon, success, gravity, persistent, yOffset)

/** Shows [message] as the app's usual short toast near the bottom of the screen. */
fun showBottomToast(context: Context, message: String) {
    ToastUtils.showToast(context, message)
}
