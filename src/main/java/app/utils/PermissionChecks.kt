package app.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils

/**
 * The Android permission behind the app's permission id (1 images, 2 storage or videos,
 * 3 camera, 4 microphone, ...), for the device's Android version.
 */
fun getPermissionString(id: Int, context: Context): String = ActivityUtils.permissionCheck(id, context)

/**
 * True when the permission of [id] is granted. All-files access (Android R and later) counts as
 * granted too, since it covers every storage permission.
 */
fun hasPermission(id: Int, context: Context): Boolean {
    val permission = getPermissionString(id, context)
    val granted = permission.isNotEmpty() &&
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    val isStorage = permission.isEmpty() ||
        permission.startsWith("android.permission.READ_MEDIA_") ||
        permission.endsWith("_EXTERNAL_STORAGE")
    return granted || (isStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
}
