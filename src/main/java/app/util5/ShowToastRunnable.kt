package app.util5

import android.content.Context

/** Shows the toast of [msgResId] once run (queued while a splash ad covers the screen). */
class ShowToastRunnable(
    val context: Context,
    val msgResId: Int,
    val length: Int,
    val custom: Boolean,
    val showIcon: Boolean,
    val success: Boolean
) : Runnable {
    override fun run() {
        context.showToastRes(msgResId, length, custom, showIcon, success)
    }
}
