package entity

/** A file of a cleaner group (id, name, path, modified, size, group); the one [app.model2.FileEntry]. */
typealias FileEntry = app.model2.FileEntry
