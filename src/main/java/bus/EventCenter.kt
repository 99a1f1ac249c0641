package bus

/** The app's event hub under the name these callers import; the one [EventHub]. */
typealias EventCenter = EventHub
