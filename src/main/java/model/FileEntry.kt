package model

/**
 * A file or folder as the copy and rename tasks pass it along: the one [models.FileDirItem]
 * (path, name, folder flag, size), under the name these callers import.
 */
typealias FileEntry = models.FileDirItem
