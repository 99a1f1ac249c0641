package media

/** A queue of pending actions that a [QueueProvider] hands out for an id and kind. */
interface ActionQueue
