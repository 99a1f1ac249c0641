package helpers

import app.events.AppPreferences
import app.events.ErrorLogger

/** Small helpers the main screen's start-up housekeeping calls. */
object Helpers {

    /** Records a caught error, and its cause when that is a different throwable. */
    @JvmStatic
    fun reportException(error: Throwable, cause: Throwable?) {
        ErrorLogger.log(error)
        if (cause != null && cause !== error) ErrorLogger.log(cause)
    }

    /** Stores a long under [key] in the app's preferences. */
    @JvmStatic
    fun putLongPref(config: AppPreferences, key: String, value: Long) {
        config.prefs.edit().putLong(key, value).apply()
    }
}
