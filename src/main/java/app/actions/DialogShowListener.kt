package app.actions

import android.util.Log
import android.webkit.WebView

/**
 * Stand-in: an owner of a [WebView] that SwitchRunnable's kind 3 (which nothing posts) destroys on the
 * main thread; nothing implements it.
 */
interface DialogShowListener {
    val webView: WebView?

    companion object {
        /** Logs a failure of the WebView's destroy, which the posted task swallows. */
        @JvmStatic
        fun logError(t: Throwable) {
            Log.e("DialogShowListener", "destroying the WebView failed", t)
        }
    }
}
