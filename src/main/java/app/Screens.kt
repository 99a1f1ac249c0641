package app

import android.content.Context
import appcontext.AppContextHolder

/** The screen in front: the activity resumed last, else the newest one created. */
object Screens {
    /** The screen in front, or the Application when no screen is open. */
    @JvmStatic
    fun current(): Context? =
        AppContextHolder.currentActivity ?: AppContextHolder.application
}
