package appcontext

import android.app.Activity
import android.app.Application
import android.content.Context

/** The same Application as [AppContextHolder], under the name that the widgets and toasts use. */
object AppContextProvider {
    @JvmStatic
    fun getApplication(): Application = ApplicationContextProvider.context()

    @JvmStatic
    val context: Context
        get() = getApplication()

    @JvmStatic
    val currentActivity: Activity?
        get() = ApplicationContextProvider.currentActivity
}
