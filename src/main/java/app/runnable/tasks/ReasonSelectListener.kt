package app.runnable.tasks

/**
 * What a feedback reason list tells when a reason is picked: it carries the [host] that listens
 * (the FeedbackView whose warning line the pick hides).
 */
class ReasonSelectListener(@JvmField val host: Any)
