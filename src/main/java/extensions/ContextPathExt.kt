package extensions

import android.content.Context
import app.intent.ToastUtils

/** Storage paths of a Context, called as ContextPathExt.x(context). */
object ContextPathExt {
    /** The internal shared storage root, such as /storage/emulated/0. */
    @JvmStatic
    fun getInternalStoragePath(context: Context): String = ToastUtils.getInternalStoragePath(context)
}
