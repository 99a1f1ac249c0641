package stats

import android.content.Context
import appcontext.AppContextHolder

/**
 * The context that the editor's analytics events are sent with: the Application (see
 * [tracking.TrackerEvents.send]).
 */
object EventTracker {
    @JvmStatic
    fun getInstance(): Context? = AppContextHolder.application
}
