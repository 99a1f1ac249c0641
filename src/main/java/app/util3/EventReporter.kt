package app.util3

import android.content.Context

/**
 * Events with no parameter, such as the daily and total usage counts ("tools_use_day",
 * "file_oncreate_day"), sent to Google Analytics (Firebase) like the other events of
 * [AppHelpers]. A failure to send is logged and dropped.
 */
object EventReporter {
    /** Sends [event] with no parameters. Nothing is sent without a context or a name. */
    @JvmStatic
    fun report(context: Context?, event: String?) {
        AppHelpers.logAnalyticsEvent(context, event, null, false)
    }
}
