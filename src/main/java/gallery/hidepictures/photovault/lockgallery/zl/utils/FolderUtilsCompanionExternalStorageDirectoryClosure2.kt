/*
 * Returns the external storage directory path, reading it anew on each call.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import android.os.Environment

object FolderUtilsCompanionExternalStorageDirectoryClosure2: () -> String by {
    Environment.getExternalStorageDirectory().toString()
}
