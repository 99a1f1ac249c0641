package logging

import android.util.Log

/** Writes a line at an android.util.Log level ([priority]) under [tag]. */
object LogWriter {
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String?) {
        Log.println(priority, tag ?: Logger2.TAG, msg.orEmpty())
    }

}
