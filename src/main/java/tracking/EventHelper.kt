package tracking

/** The screens' analytics events, under the name these callers import. */
typealias EventHelper = EventTracker
