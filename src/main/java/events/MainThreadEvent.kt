package events

/** Posted to the main thread subscribers to refresh their lists. */
class MainThreadEvent
