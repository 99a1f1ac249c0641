/*
 * Builds one shared "Unlocked" restore directory on external storage and hands it out to both
 * resolver methods. The path is computed once and cached in a companion field shared by every
 * instance. Both resolvers create the directory on demand and return null when it neither exists
 * nor can be made.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.os.Environment
import app.helpers.VersionUtils
import app.intent.PathUtils
import java.io.File

class ContentKeys : PathResolver {

    companion object {
        /**
         * A null or empty value makes the next getFolder call rebuild the path, so clearing it
         * forces a recompute.
         */
        @JvmField var cachedFolder: String? = null
    }

    object UnlockedFolderPath {
        @JvmStatic
        fun getFolder(): String {
            if (cachedFolder.isNullOrEmpty()) {
                // Android R and later root the folder under the public Pictures directory; older
                // versions use the storage root.
                val base = if (VersionUtils.isAndroidR())
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                else
                    Environment.getExternalStorageDirectory().absolutePath
                cachedFolder = base + File.separator + "XGallery" + File.separator + "xg-restored-207" + File.separator + "Unlocked"
            }
            return cachedFolder!!
        }
    }

    override fun resolveEncryptedPath(file: MediumParcel): String? {
        val folder = UnlockedFolderPath.getFolder()
        val f = File(folder)
        // The medium is ignored, so every file maps to the same folder.
        return if (f.exists() || f.mkdirs()) folder else null
    }

    override fun resolveOriginalPath(file: MediumParcel): String? {
        val name = PathUtils.getFilenameFromPath(file.originalPath)
        val dirPath = UnlockedFolderPath.getFolder()
        val dir = File(dirPath)
        val folder = if (!dir.exists() && !dir.mkdirs()) null else dirPath
        return if (folder != null) folder + File.separator + name else null
    }

}
