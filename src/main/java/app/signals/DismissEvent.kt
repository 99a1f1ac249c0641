package app.signals

/** Posted on the event bus when a dialog of the app has been dismissed; it carries no data. */
class DismissEvent
