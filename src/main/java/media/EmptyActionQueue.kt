package media

/** The queue of a provider that holds no actions. */
class EmptyActionQueue : ActionQueue
