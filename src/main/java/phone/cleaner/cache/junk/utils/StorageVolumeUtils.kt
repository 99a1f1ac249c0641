/*
 * Lists the root paths of storage volumes. On Android R (API 30) and newer it calls
 * StorageManager's getVolumePaths method through reflection. Below R it returns only the primary
 * external storage directory.
 */
package phone.cleaner.cache.junk.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager

import java.lang.reflect.InvocationTargetException

object StorageVolumeUtils {
    fun getVolumePaths(context: Context): List<String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val storageManager =
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // This list stays empty when any of the three caught reflection errors occurs, so the
            // caller gets an empty list instead of an exception.
            var volumePaths = mutableListOf<String>()
            try {
                val getVolumePathsMethod = StorageManager::class.java.getMethod("getVolumePaths")
                getVolumePathsMethod.setAccessible(true)
                val retObj =
                    getVolumePathsMethod.invoke(storageManager) as Array<String>
                // The returned array is copied into a new mutable list.
                volumePaths = mutableListOf(*retObj)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            return volumePaths
        } else {
            // This is a single-entry list, so volumes other than the primary one are not reported
            // here.
            return listOf(Environment.getExternalStorageDirectory().absolutePath)
        }
    }
}
