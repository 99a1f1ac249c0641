package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.Context
import android.os.Looper

/**
 * Appends [content] to the app's crash.log through [FileLogger], marked as written from the main
 * thread or not by the thread that calls it.
 */
fun Context.log(content: String) {
    FileLogger.log(this, content, Looper.myLooper() == Looper.getMainLooper())
}
