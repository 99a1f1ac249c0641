/*
 * A stateless singleton function that turns a path into a FileDirItem named after the path's file
 * name. ImportTask uses it to map each chosen path.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.commons.core.extensions.getFilenameFromPath
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem

internal object FileDirItemMapper : (String) -> FileDirItem {
    override fun invoke(p1: String): FileDirItem {
        return FileDirItem(p1, getFilenameFromPath(p1))
    }
}
