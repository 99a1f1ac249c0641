package app.favorite

/** Posted when the debug mode is turned on or off; it is turned on by a five-star rating. */
class DebugModeEvent(@JvmField val enabled: Boolean) {
    /** True when the event came from the rating that unlocks the debug mode. */
    val rated: Boolean get() = enabled
}
