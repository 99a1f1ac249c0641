package app

import android.app.Application
import android.content.Context
import appcontext.ApplicationContextProvider

/** The app's Application, for callers outside a screen (configs, analytics, view helpers). */
object ApplicationProvider {
    @JvmStatic
    fun getApplication(): Application = ApplicationContextProvider.context()

}
