package app.util5

import android.content.Context

class ShowMessageRunnable(val context: Context, val message: String, val enabled: Boolean) :
    Runnable {
    override fun run() {
        // The toast is shown through the application context rather than the given context.
        val appContext = context.applicationContext
        showToastFull(appContext, message, 1, true, false, true, 80, enabled, 0, 128)
    }
}
