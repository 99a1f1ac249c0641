package models

/** A file or folder that the file operations pass around; the one [FileDirItem]. */
typealias MediaItem = FileDirItem
