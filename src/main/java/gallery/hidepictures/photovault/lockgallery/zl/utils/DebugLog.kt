package gallery.hidepictures.photovault.lockgallery.zl.utils

import android.util.Log

/**
 * Debug log of the private vault screens. [report] is for failures the user saw: it logs as an
 * error, with the screen that reported it.
 */
object DebugLog {
    private const val TAG = "ZLDebug"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun report(source: Any?, message: String) {
        Log.e(TAG, "${source?.javaClass?.simpleName ?: "-"}: $message")
    }
}
