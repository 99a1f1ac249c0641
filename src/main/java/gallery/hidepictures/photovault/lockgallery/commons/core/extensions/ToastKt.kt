/*
 * Shows a toast from any thread: on the main thread it appears at once, while from any other
 * thread it is posted to the main looper; the resource-id form looks up its string first.
 */
package gallery.hidepictures.photovault.lockgallery.commons.core.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows message as a short toast, on the main thread whatever thread asks. */
fun toast(context: Context, message: String, length: Int = Toast.LENGTH_SHORT) {
    // The application context is used when there is one, and the given context otherwise.
    val appContext = context.applicationContext ?: context
    val show = Runnable { Toast.makeText(appContext, message, length).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}

fun toast(context: Context, resId: Int, length: Int = Toast.LENGTH_SHORT) = toast(context, context.getString(resId), length)
