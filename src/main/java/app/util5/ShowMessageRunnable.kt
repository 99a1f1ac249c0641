/*
 * Shows the message as a toast through the application context when run, passing enabled on to
 * showToastFull.
 */
package app.util5

import android.content.Context
import extensions.showToastFull

class ShowMessageRunnable(val context: Context, val message: String, val enabled: Boolean) :
    Runnable {
    override fun run() {
        val appContext = context.applicationContext
        appContext.showToastFull(message, 1, true, false, true, 80, enabled)
    }
}
