package appcontext

import android.app.Activity
import android.app.Application
import android.content.Context

/** The app's Application and its live activities, for code that has no Context of its own. */
object AppContextHolder {
    @JvmStatic
    fun getApplication(): Application = ApplicationContextProvider.requireApplication()

    @JvmStatic
    fun get(): Context = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun getAppContext(): Context = getApplication()

    @JvmStatic
    fun appContext(): Context = getApplication()

    @JvmStatic
    fun context(): Context = getApplication()

    /** Makes sure the Application is found and the activity list kept; safe to call often. */
    @JvmStatic
    fun ensureInitialized() {
        getApplication()
    }

    @JvmStatic
    val activities: List<Activity>
        get() = ApplicationContextProvider.activities
}
