package events

/** Posted to make the open screens close, as the app exits. */
class ExitEvent
