package app.rate

/**
 * What the rate dialog reports back: the request started or failed, the user left written
 * feedback (with the label of the reason picked), rated five stars, rated lower, or closed the
 * dialog without rating.
 */
interface RateListener {
    fun onRequestStarted()

    fun onFeedbackSubmitted(feedback: String?, label: String)

    fun onRated5Stars()

    fun onRatedLow()

    fun onDismissed()

    fun onRequestFailed(e: Exception?)
}
