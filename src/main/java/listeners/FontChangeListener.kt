package listeners

/**
 * Set by the app in me.selnotec.imaging.GlobalAppState.fontListener; the image editor hands it
 * each analytics event, with its extra values, to log.
 */
interface FontChangeListener {

    /** Logs [event] with [extras]. */
    fun onEvent(event: String, extras: List<Any>)
}
