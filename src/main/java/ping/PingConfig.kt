package ping

/** The settings of tracking pings: the [mode] and the connect/read [timeoutMillis]. */
class PingConfig(@JvmField val mode: PingMode, @JvmField val timeoutMillis: Int) {
    companion object {
        /** The mode a ping takes when no config says otherwise. */
        @JvmField
        var defaultMode: PingMode? = PingMode.GET_FOLLOW_REDIRECTS

        /** The timeout a ping takes when no config says otherwise. */
        const val DEFAULT_TIMEOUT_MILLIS = 60_000
    }
}
