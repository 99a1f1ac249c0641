package app.writer

/** Reads and writes the small stored flags and texts; the one [app.storage.FileWriter]. */
typealias FileWriter = app.storage.FileWriter
