package logging

import android.content.Context
import appcontext.AppContextHolder

/** The Application, and the app's log lines through [Logger2]. */
object AppUtils {
    @JvmStatic
    fun getAppContext(): Context = AppContextHolder.get()

    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)

    @JvmStatic
    fun logMessage(msg: String?) = Logger2.log(msg)
}
