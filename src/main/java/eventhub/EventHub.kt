package eventhub

/** The app's event hub under the name these callers import; the one [bus.EventHub]. */
typealias EventHub = bus.EventHub
