package events

/** Posted to make the screens that subscribe to it close. */
class FinishEvent
