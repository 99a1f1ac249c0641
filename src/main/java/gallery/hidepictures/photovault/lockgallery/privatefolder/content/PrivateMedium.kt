package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File

/**
 * A vault file on its way out (unlock or restore): where it lies now (path, name), where it came
 * from (originalPath, folderKey) and the Medium it was made from. The unlock work changes path
 * and name when the target must get a unique name.
 */
class PrivateMedium(val medium: Medium) {
    var id: Long? = medium.id
    var path: String = medium.path
    var name: String = medium.name
    var originalPath: String = medium.originalPath
    var parentPath: String = medium.parentPath
    var type: Int = medium.type
    var folderId: Long? = medium.folderId

    /** The folder the file came from (the parent of its original path), a preference key. */
    var folderKey: String = (File(medium.originalPath.ifEmpty { medium.path }).parent ?: "")

    /** The file name the unlocked file gets (null when the medium has none). */
    val fileName: String?
        get() = name.ifEmpty { null }

    override fun equals(other: Any?): Boolean = other is PrivateMedium && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
