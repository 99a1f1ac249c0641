package app.eventdata

/** The one [events.MainThreadEvent2], under the name these callers import. */
typealias MainThreadEvent2 = events.MainThreadEvent2
