package tracking

import analytics.Analytics

/** Makes sure the analytics sender exists before an event goes out. */
object AnalyticsSetup {

    /** The one [Analytics], made with the application context on the first call. */
    @JvmStatic
    fun ensureInit(): Analytics = Analytics.getInstance()
}
