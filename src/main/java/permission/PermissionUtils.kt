package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder

/** The app's storage permission checks. */
object PermissionUtils {

    /**
     * Whether the app may read the shared storage: all-files access from Android 11 on, the read
     * permission before it.
     */
    @JvmStatic
    fun hasReadAccess(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                AppContextHolder.get(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
}
