package phone.cleaner.cache.junk.utils

import android.content.Context

/** The folders on the storage volumes that the cleaner works in. */
object StorageUtils {

    /** The roots of the storage volumes (where apps keep their own folders). */
    @JvmStatic
    fun findAppFileDirs(context: Context): List<String> = JunkFolderPaths.getPaths(context)

    /** The Android/data folder of each volume, which holds the apps' external cache folders. */
    @JvmStatic
    fun getAppDataDirs(context: Context): List<String> =
        JunkFolderPaths.getPaths(context).map { "$it/Android/data" }
}
