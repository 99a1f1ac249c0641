package tracking

/** The editor modules' analytics events, under the name these callers import. */
typealias ModulesTracking = EventTracker
