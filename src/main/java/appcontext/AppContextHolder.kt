package appcontext

import android.app.Activity
import android.app.Application
import android.content.Context

/** The app's Application and its live activities, for code that has no Context of its own. */
object AppContextHolder {
    @JvmStatic
    fun get(): Application = ApplicationContextProvider.context()

    @JvmStatic
    val activities: List<Activity>
        get() = ApplicationContextProvider.activities
}
