/*
 * Value pairing a directory name and path with an android.graphics.Rect.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.graphics.Rect

data class ToAddDirectory(
    val directoryName: String,
    val directoryPath: String,
    val rect: Rect
)
