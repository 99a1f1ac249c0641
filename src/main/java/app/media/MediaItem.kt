package app.media

/**
 * An entry of the file browser (a file or a folder) as the callers of this package name it. It is
 * the file browser's MediaItem itself, not a copy.
 */
typealias MediaItem = app.files.model.MediaItem
