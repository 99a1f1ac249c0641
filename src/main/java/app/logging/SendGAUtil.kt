package app.logging

import android.util.Log

/** The trace line of an analytics event that was sent ("SendGA: category -> action"). */
object SendGAUtil {
    @JvmStatic
    fun logMessage(message: String?) {
        Log.i("SendGA", message ?: "null")
    }
}
