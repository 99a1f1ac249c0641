/*
 * Turns each medium into a FileDirItem holding its full path and filename, in the same order, to
 * serve as input for the move.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import models.FileDirItem
import app.intent.PathUtils

internal fun List<Medium>.toFileDirItems(): ArrayList<FileDirItem>
{
    return ArrayList(this.map { medium ->
        FileDirItem(
            path = medium.path,
            name = PathUtils.getFilenameFromPath(medium.path)
        )
    })
}
