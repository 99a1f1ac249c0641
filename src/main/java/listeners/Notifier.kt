package listeners

/** The one [callbacks.Notifier], under the name these callers import. */
typealias Notifier = callbacks.Notifier
