package analytics

/** Makes sure the analytics client exists before the first event is sent. */
object AnalyticsInit {
    @JvmStatic
    fun ensure() {
        Analytics.getInstance()
    }
}
