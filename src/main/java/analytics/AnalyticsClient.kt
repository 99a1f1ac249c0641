package analytics

import android.content.Context

/** The application context that analytics events are sent with. */
object AnalyticsClient {
    @JvmStatic
    fun get(): Context = Analytics.appContext()
}
