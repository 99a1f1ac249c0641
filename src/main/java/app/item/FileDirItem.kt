package app.item

/** A file or folder entry (path, name, kind, size, ...); the one [models.FileDirItem]. */
typealias FileDirItem = models.FileDirItem
