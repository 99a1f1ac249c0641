package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.graphics.Point

/**
 * What the properties dialog of a file opened from another app shows (see [PropertiesDialog3]).
 * Values that could not be read (the uri is no file path) are null and get no row.
 */
data class FileProperties(
    val mPath: String,
    val mName: String?,
    val mMimeType: String?,
    val mSize: Long?,
    val mResolution: Point?,
)
