package app

import android.content.Context
import appcontext.ApplicationContextProvider

/** The Application as a Context, for analytics sent from a screen's helpers. */
object ContextHolder {
    @JvmStatic
    fun get(): Context = ApplicationContextProvider.context()
}
