package events

/** Posted to make the home screen refresh. */
class MainEvent
