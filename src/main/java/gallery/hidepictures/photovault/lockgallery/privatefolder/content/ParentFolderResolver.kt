/*
 * Resolves a medium's target as the parent directory of its original path, while the original path
 * is returned unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import java.io.File

class ParentFolderResolver : PathResolver {

    override fun resolveEncryptedPath(file: MediumParcel): String? {
        val path = file.originalPath
        // A null original path, or one without a parent, yields null.
        return if (path != null) File(path).parent else null
    }

    override fun resolveOriginalPath(file: MediumParcel): String? {
        return file.originalPath
    }

}
