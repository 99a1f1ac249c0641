package app.events

/** Posted when a setting changed that the open screens show; the one [events.ConfigEvent]. */
typealias ConfigEvent = events.ConfigEvent
