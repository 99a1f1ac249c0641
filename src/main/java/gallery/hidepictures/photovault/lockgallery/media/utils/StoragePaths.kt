package gallery.hidepictures.photovault.lockgallery.media.utils

import android.os.Environment

/** Folders of the primary storage that the vault and the editors use. */
object StoragePaths {
    /** The root of the primary storage, e.g. "/storage/emulated/0". */
    @JvmStatic
    fun getStorageRoot(): String = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    /** The public Pictures folder. */
    @JvmStatic
    fun getPicturesDir(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
}
