package app.models

/**
 * A file or folder entry (path, name, kind, child count, size, modified time, MediaStore id), as
 * the callers of this package name it. It is the commons FileDirItem itself, not a copy, so
 * entries pass freely between both sets of callers.
 */
typealias FileDirItem = gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
