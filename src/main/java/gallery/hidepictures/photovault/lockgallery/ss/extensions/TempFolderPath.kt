@file:JvmName("TempFolderPathKt")

package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import java.io.File

/**
 * Folder for the app's short-lived work files, such as the rotated copy that
 * saveRotatedImageToFile writes before it replaces the original. It lies in the app's cache, so it
 * needs no storage permission, and it is created when missing.
 */
val Activity.tempFolderPath: String
    get() {
        val folder = File(cacheDir, "temp")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }
