/*
 * Gathers the screens' small helpers: the "Prefs" preferences file, version and debug-switch info,
 * night mode and theme colours, permission names, the newest media store id and toasts. AppInfo
 * reads version data from the package manager and keeps its switch in the same preferences file
 * that getSharedPrefs opens. Every toast goes through the string form of showToast, which moves
 * the work onto the main thread when it is called from elsewhere.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast

/**
 * Helpers of the screens: the app's preferences, theme values, permission names and toasts.
 */
object ActivityUtils {
    private const val PREFS_NAME = "Prefs"
    /**
     * Read and written only by AppInfo; false until setEnabled has run.
     */
    private const val KEY_APP_INFO_ENABLED = "app_info_enabled"

    /** The app's own preferences (the "Prefs" file). */
    @JvmStatic
    fun getSharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The installed version of the app, and the debug switch that shows it. */
    class AppInfo(private val context: Context) {
        // From Android 9 the full long code is read, otherwise the int code is widened; 0 when the
        // package is not found.
        fun versionCode(): Long = try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode
            else @Suppress("DEPRECATION") info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }

        fun versionName(): String = try {
            // Empty when the name is null or the package is not found.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

        fun isEnabled(): Boolean = getSharedPrefs(context).getBoolean(KEY_APP_INFO_ENABLED, false)

        fun setEnabled(enabled: Boolean) {
            // apply() writes to disk later, but the in-memory value is updated at once, so a
            // following isEnabled already sees it.
            getSharedPrefs(context).edit().putBoolean(KEY_APP_INFO_ENABLED, enabled).apply()
        }
    }

    @JvmStatic
    fun appInfo(context: Context): AppInfo = AppInfo(context.applicationContext ?: context)

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** The colour a theme attribute resolves to, 0 when the theme has none. */
    @JvmStatic
    fun resolveThemeColor(attr: Int, context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }

    /**
     * The Android permission of a permission id: 1 reading and 2 writing the storage (the media
     * permissions from Android 13), 3 the camera, 4 the microphone, 5 notifications.
     */
    @JvmStatic
    fun permissionCheck(id: Int, context: Context): String = when (id) {
        // From Android 13 storage reading is asked for per media kind, so id 1 becomes the images
        // permission.
        1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        // From Android 13 id 2 maps to the video read permission, not to a write permission.
        2 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.WRITE_EXTERNAL_STORAGE
        3 -> Manifest.permission.CAMERA
        4 -> Manifest.permission.RECORD_AUDIO
        // Before Android 13 there is no notification permission to ask for, so the empty string is
        // returned, as it is for unknown ids.
        5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS
        else ""
        else -> ""
    }

    /** The id of the newest file the media store knows, 0 when it has none or cannot be read. */
    @JvmStatic
    fun getLatestMediaId(context: Context): Long {
        val uri = MediaStore.Files.getContentUri("external")
        return try {
            // Sorting by _ID descending puts the largest id in the first row. For ids 5, 9 and 12
            // the first row holds 12.
            context.contentResolver.query(
                uri, arrayOf(MediaStore.Files.FileColumns._ID), null, null,
                MediaStore.Files.FileColumns._ID + " DESC"
            )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else 0L } ?: 0L
        } catch (e: Exception) {
            // Any query failure, such as missing read permission, gives 0, the same as an empty
            // store.
            0L
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context, message: String, length: Int = Toast.LENGTH_SHORT, centered: Boolean = false) {
        // The toast holds the application context, so it does not keep an activity alive after it
        // closes.
        val appContext = context.applicationContext ?: context
        val show = Runnable {
            val toast = Toast.makeText(appContext, message, length)
            if (centered) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        // Called on a worker thread, the toast is posted to a main-thread handler and shown later;
        // on the main thread it shows at once.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context, resId: Int, length: Int = Toast.LENGTH_SHORT, centered: Boolean = false) =
        showToast(context, context.getString(resId), length, centered)

    /** "Error: " and the failure, as a long toast. */
    @JvmStatic
    @JvmOverloads
    fun showErrorToast(context: Context, error: Throwable, centered: Boolean = false) =
        showToast(context, "Error: " + (error.message ?: error.toString()), Toast.LENGTH_LONG, centered)

    /**
     * Unlike the other two error forms, this one shows the resource text with no "Error: " prefix.
     */
    @JvmStatic
    @JvmOverloads
    fun showErrorToast(context: Context, resId: Int, centered: Boolean = false) =
        showToast(context, context.getString(resId), Toast.LENGTH_LONG, centered)

    @JvmStatic
    @JvmOverloads
    fun showErrorToast(context: Context, message: String, centered: Boolean = false) =
        showToast(context, "Error: $message", Toast.LENGTH_LONG, centered)
}
