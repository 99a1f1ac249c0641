package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for the permission to read the photos and videos before a screen lists or changes them
 * (the checks alone are in [PermissionUtils]).
 */
object PermissionUtil {

    /** The media read permissions from Android 13 on, the storage read permission before. */
    private fun photoVideoPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /**
     * Hands true to [callback] at once when the app may read the photos and videos (all-files
     * access counts too); otherwise asks the user and hands over whether every permission was
     * granted.
     */
    @JvmStatic
    fun launchPhotoVideo(activity: ComponentActivity, callback: (Boolean) -> Any?) {
        val permissions = photoVideoPermissions()
        val held = permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (held || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())) {
            callback(true)
            return
        }
        // Registered outside the lifecycle, so it is unregistered as soon as the answer arrives.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "photo_video_permission_" + System.nanoTime(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            callback(result.isNotEmpty() && result.values.all { it })
        }
        launcher.launch(permissions)
    }
}
