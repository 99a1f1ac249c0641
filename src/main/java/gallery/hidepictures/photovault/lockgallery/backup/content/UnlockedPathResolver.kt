/*
 * Supplies output locations for unlocked media: getTitle returns the unlocked directory and
 * getSubtitle the full target path of the file inside it. Both create the directory when it is
 * missing and return null if that fails. The directory path is built once and cached in the
 * companion object. On Android 11 and later it sits under the public Pictures directory, and
 * earlier under the external storage root.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import android.os.Environment
import app.callbacks.CallbackDispatcher
import app.util3.SdkChecks
import app.intent.PathUtils
import java.io.File

class UnlockedPathResolver : LabelProvider {
   override fun getTitle(mediaFileInfo: MediumParcel): String? {
       val outputDir = UnlockedDirectory.getUnlockedDir()
       val dir = File(outputDir)
       if (!dir.exists() && !dir.mkdirs()) {
           return null
       }
       return outputDir
   }

   override fun getSubtitle(mediaFileInfo: MediumParcel): String? {
       val path = mediaFileInfo.originalPath
       val name = PathUtils.getFilenameFromPath(path)
       val outputDir = UnlockedDirectory.getUnlockedDir()
       val dir = File(outputDir)
       if (!dir.exists() && !dir.mkdirs()) {
           return null
       }
       // The original file name is kept, e.g. an original path ending in a.jpg gives the unlocked
       // directory, a separator and a.jpg.
       val output = CallbackDispatcher.concatStrings(outputDir, File.separator, name)
       return output
   }


    companion object UnlockedDirectory {
        var unlockedDirCache: String? = null
        fun getUnlockedDir(): String {
            // A null or empty cache is rebuilt; otherwise the first computed path is returned
            // unchanged for the life of the process.
            if (unlockedDirCache == null || unlockedDirCache!!.isEmpty()) {
                val path = if (SdkChecks.isAndroid11OrLater()) {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath
                }
                val rootPath = StringBuilder().append(path).append(File.separator).append("XGallery")
                    .append(File.separator).append("xg-restored-207")
                val path1 = CallbackDispatcher.appendAndBuild(
                    rootPath,
                    File.separator,
                    "Unlocked"
                )
                unlockedDirCache = path1
            }
            return unlockedDirCache!!
        }
    }

}
