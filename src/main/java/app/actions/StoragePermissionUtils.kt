package app.actions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.cache.util.ColorResolver

/**
 * Whether the app may read and write the shared storage. From Android 11 that takes the all-files
 * access (MANAGE_EXTERNAL_STORAGE); before, the write permission (which includes reading).
 */
object StoragePermissionUtils {

    @JvmStatic fun hasStorageAccess(): Boolean = hasStorageAccess(ColorResolver.currentApplication())

    @JvmStatic fun hasStorageAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }
}
