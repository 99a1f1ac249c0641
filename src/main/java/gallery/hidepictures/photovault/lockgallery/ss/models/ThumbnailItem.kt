package gallery.hidepictures.photovault.lockgallery.ss.models

import java.io.Serializable

/**
 * An entry of a media grid: either a section header (ThumbnailSection) or a media file (Medium).
 */
abstract class ThumbnailItem : app.gallery.model.FolderList(), Serializable
