package app.util

/**
 * The name of the place in the app where an ad shows (e.g. "B_VideoList"); the ad parsers put it
 * in an interstitial's payload as "ad_position_key".
 */
data class AdPositionKey(val key: String) {
    override fun toString(): String = key
}
