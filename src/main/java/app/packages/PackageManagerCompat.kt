package app.packages

import android.content.pm.PackageManager
import android.os.Build

/** PackageManager calls across API levels. */
object PackageManagerCompat {
    /** Whether the app runs as an instant app; always false below API 26, where there are none. */
    @JvmStatic
    fun isInstantApp(packageManager: PackageManager): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.isInstantApp
}
