package app.favorite

/**
 * Posted on the event bus when a prompt dialog was closed: [dismissed] is true when the user
 * closed it without confirming, and [fromFeedback] when it was the feedback screen's prompt.
 */
class DialogResultEvent(val dismissed: Boolean, val fromFeedback: Boolean)
