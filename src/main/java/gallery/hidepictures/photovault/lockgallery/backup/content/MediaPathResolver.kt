/*
 * Labels a locked medium from its original path: the title is the parent folder and the subtitle
 * is the full path, and both are null when that path is null.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import java.io.File

class MediaPathResolver : LabelProvider {
    override fun getTitle(mediaFileInfo: MediumParcel): String? {
        return mediaFileInfo.originalPath?.let { File(it).parent }
    }

    override fun getSubtitle(mediaFileInfo: MediumParcel): String? {
        return mediaFileInfo.originalPath
    }
}
