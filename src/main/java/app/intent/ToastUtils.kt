package app.intent

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.events.AppPreferences
import java.io.File
import java.io.IOException

/**
 * Toasts and small Context helpers, called statically.
 *
 * Several overloads end in an Int mask: that is the default-argument mask of the original calls,
 * where bit i set means the i-th argument after the context takes its default (bit 0 is the
 * message). The toast arguments are, in order: message, length, custom, showIcon, success,
 * gravity, persistent, yOffset. A length of 0 is short, 1 is long; a persistent toast with another
 * length stays for that many milliseconds.
 */
object ToastUtils {

    private const val DEFAULT_Y_OFFSET = 200
    private const val SHORT_MILLIS = 2000L
    private const val LONG_MILLIS = 3500L

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The persistent toast on screen, cancelled when the next one comes or its time is up. */
    private var currentToast: Toast? = null
    private val cancelCurrent = Runnable {
        currentToast?.cancel()
        currentToast = null
    }

    private fun bit(mask: Int, index: Int) = mask and (1 shl index) != 0

    // ---- core ----

    /**
     * Shows message on the main thread. A finishing or destroyed activity gets no toast. A custom
     * toast is placed at gravity (always centred horizontally) and yOffset from that edge.
     */
    @JvmStatic
    fun showToastFull(
        context: Context,
        message: String,
        length: Int,
        custom: Boolean,
        showIcon: Boolean,
        success: Boolean,
        gravity: Int,
        persistent: Boolean,
        yOffset: Int
    ) {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val task = Runnable { display(context, message, length, custom, gravity, persistent, yOffset) }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    private fun display(
        context: Context, message: String, length: Int, custom: Boolean,
        gravity: Int, persistent: Boolean, yOffset: Int
    ) {
        val appContext = context.applicationContext ?: context
        try {
            if (persistent) {
                mainHandler.removeCallbacks(cancelCurrent)
                currentToast?.cancel()
                val toast = Toast.makeText(appContext, message, Toast.LENGTH_LONG)
                if (custom) toast.setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, yOffset)
                currentToast = toast
                toast.show()
                val millis = when (length) {
                    Toast.LENGTH_SHORT -> SHORT_MILLIS
                    Toast.LENGTH_LONG -> LONG_MILLIS
                    else -> length.toLong()
                }
                mainHandler.postDelayed(cancelCurrent, millis)
            } else {
                val duration = if (length == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                val toast = Toast.makeText(appContext, message, duration)
                if (custom) toast.setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, yOffset)
                toast.show()
            }
        } catch (e: RuntimeException) {
            android.util.Log.w("ToastUtils", "toast error: $e")
        }
    }

    /** The text of a string resource, or "" when there is none. */
    private fun text(context: Context, resId: Int): String =
        try {
            context.getString(resId)
        } catch (e: android.content.res.Resources.NotFoundException) {
            ""
        }

    // ---- text toasts ----

    /** (message, length, custom, showIcon, success, gravity, persistent, yOffset). */
    @JvmStatic
    @JvmOverloads
    fun showToast(
        context: Context,
        message: String,
        length: Int = Toast.LENGTH_SHORT,
        custom: Boolean = true,
        showIcon: Boolean = false,
        success: Boolean = false,
        gravity: Int = Gravity.BOTTOM,
        persistent: Boolean = false,
        yOffset: Int = DEFAULT_Y_OFFSET
    ) = showToastFull(context, message, length, custom, showIcon, success, gravity, persistent, yOffset)

    /** As above; the last argument is the default mask over the eight toast arguments. */
    @JvmStatic
    fun showToast(
        context: Context, message: String, length: Int, custom: Boolean, showIcon: Boolean,
        success: Boolean, gravity: Int, persistent: Boolean, yOffset: Int, mask: Int
    ) = showToastFull(
        context, message,
        if (bit(mask, 1)) Toast.LENGTH_SHORT else length,
        if (bit(mask, 2)) true else custom,
        if (bit(mask, 3)) false else showIcon,
        if (bit(mask, 4)) false else success,
        if (bit(mask, 5)) Gravity.BOTTOM else gravity,
        if (bit(mask, 6)) false else persistent,
        if (bit(mask, 7)) DEFAULT_Y_OFFSET else yOffset
    )

    /**
     * The flag form: a long toast or not, shown only when shouldShow; a deferred toast waits for
     * the main thread's next turn; rootViewSafeAreaMode keeps it clear of the navigation bar.
     */
    @JvmStatic
    fun showToast(
        context: Context,
        message: String,
        isLongToast: Boolean = false,
        shouldShow: Boolean,
        isDeferToast: Boolean = false,
        rootViewSafeAreaMode: Boolean = false
    ) {
        if (!shouldShow) return
        val length = if (isLongToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val yOffset = if (rootViewSafeAreaMode) DEFAULT_Y_OFFSET + getNavigationBarHeight(context) else DEFAULT_Y_OFFSET
        if (isDeferToast) {
            mainHandler.post { showToastFull(context, message, length, true, false, false, Gravity.BOTTOM, false, yOffset) }
        } else {
            showToastFull(context, message, length, true, false, false, Gravity.BOTTOM, false, yOffset)
        }
    }

    @JvmStatic
    fun showToastWithOptions(
        context: Context, message: String, length: Int, custom: Boolean, showIcon: Boolean,
        success: Boolean, gravity: Int, persistent: Boolean, yOffset: Int, mask: Int
    ) = showToast(context, message, length, custom, showIcon, success, gravity, persistent, yOffset, mask)

    /** (message, length, custom, showIcon, success, gravity, persistent, yOffset); cancelable makes it persistent. */
    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context?,
        message: String,
        length: Int = Toast.LENGTH_SHORT,
        custom: Boolean = true,
        showIcon: Boolean = false,
        success: Boolean = false,
        gravity: Int = Gravity.BOTTOM,
        persistent: Boolean = false,
        yOffset: Int = DEFAULT_Y_OFFSET,
        cancelable: Boolean = false
    ) {
        // No context (e.g. no activity on top any more) means there is nowhere to show it.
        if (context == null) return
        showToastFull(context, message, length, custom, showIcon, success, gravity, persistent || cancelable, yOffset)
    }

    /** Centred or at the bottom, with the success icon; replacePrevious cancels the toast before. */
    @JvmStatic
    fun show(
        context: Context,
        message: String,
        centered: Boolean,
        withIcon: Boolean = false,
        replacePrevious: Boolean = false
    ) = showToastFull(
        context, message, Toast.LENGTH_SHORT, true, withIcon, withIcon,
        if (centered) Gravity.CENTER else Gravity.BOTTOM, replacePrevious,
        if (centered) 0 else DEFAULT_Y_OFFSET
    )

    // ---- resource toasts: (resId, length, custom, showIcon, success) ----

    @JvmStatic
    @JvmOverloads
    fun showToast(
        context: Context,
        resId: Int,
        length: Int = Toast.LENGTH_SHORT,
        custom: Boolean = false,
        showIcon: Boolean = false,
        success: Boolean = false
    ) = showToastFull(context, text(context, resId), length, custom, showIcon, success, Gravity.BOTTOM, false, DEFAULT_Y_OFFSET)

    /** The mask form: only the message given (bit 1 = length, bit 2 = custom defaulted). */
    @JvmStatic
    fun showToast(context: Context, resId: Int, length: Int, custom: Boolean, mask: Int) =
        showToast(
            context, resId,
            if (bit(mask, 1)) Toast.LENGTH_SHORT else length,
            if (bit(mask, 2)) false else custom
        )

    @JvmStatic
    fun show(context: Context, resId: Int, mask: Int) = showToast(context, resId, Toast.LENGTH_SHORT, false, mask)

    @JvmStatic
    fun show(context: Context, resId: Int, length: Int, custom: Boolean, mask: Int) =
        showToast(context, resId, length, custom, mask)

    @JvmStatic
    fun show(context: Context, resId: Int, length: Int, custom: Boolean, showIcon: Boolean, success: Boolean) =
        showToast(context, resId, length, custom, showIcon, success)

    @JvmStatic
    fun toast(context: Context, resId: Int, length: Int, custom: Boolean, mask: Int) =
        showToast(context, resId, length, custom, mask)

    @JvmStatic
    fun showMessage(context: Context, resId: Int, mask: Int) = showToast(context, resId, Toast.LENGTH_SHORT, false, mask)

    @JvmStatic
    fun showCenteredToast(resId: Int, context: Context) =
        showToastFull(context, text(context, resId), Toast.LENGTH_SHORT, true, false, false, Gravity.CENTER, false, 0)

    // ---- error toasts ----

    /** "Error: ..." with the failure's text, long and custom. */
    @JvmStatic
    fun showErrorToast(context: Context, message: String, custom: Boolean) =
        showToastFull(context, "Error: $message", Toast.LENGTH_LONG, custom, true, false, Gravity.BOTTOM, false, DEFAULT_Y_OFFSET)

    @JvmStatic
    fun showErrorToast(context: Context, error: Throwable, mask: Int) = showErrorToast(context, error.toString(), true)

    @JvmStatic
    fun showErrorToast(context: Context, error: Any?, custom: Boolean) = showErrorToast(context, error.toString(), custom)

    @JvmStatic
    fun showError(context: Context, error: Throwable, mask: Int) = showErrorToast(context, error.toString(), true)

    @JvmStatic
    fun showException(context: Context, error: Throwable, mask: Int) = showErrorToast(context, error.toString(), true)

    // ---- theme ----

    /** The resolved value of a theme attribute, 0 when the theme has none. */
    @JvmStatic
    fun getAttrColor(attr: Int, context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    // ---- system bars ----

    private fun systemDimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = systemDimen(context, "navigation_bar_height")

    @JvmStatic
    fun statusBarHeight(context: Context): Int = systemDimen(context, "status_bar_height")

    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    // ---- permissions: 1 read storage, 2 write storage, 3 camera, 4 record audio ... ----

    @JvmStatic
    fun getPermission(permId: Int, context: Context): String = when (permId) {
        1 -> Manifest.permission.READ_EXTERNAL_STORAGE
        2 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        3 -> Manifest.permission.CAMERA
        4 -> Manifest.permission.RECORD_AUDIO
        5 -> Manifest.permission.READ_CONTACTS
        6 -> Manifest.permission.WRITE_CONTACTS
        7 -> Manifest.permission.READ_CALENDAR
        8 -> Manifest.permission.WRITE_CALENDAR
        9 -> Manifest.permission.CALL_PHONE
        10 -> Manifest.permission.READ_CALL_LOG
        11 -> Manifest.permission.WRITE_CALL_LOG
        12 -> Manifest.permission.GET_ACCOUNTS
        else -> ""
    }

    /** From Android R all-files access counts as every storage permission. */
    @JvmStatic
    fun hasPermission(permId: Int, context: Context): Boolean {
        val permission = getPermission(permId, context)
        val granted = permission.isNotEmpty() &&
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        return granted || ((permId == 1 || permId == 2) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
    }

    @JvmStatic
    fun hasAllFilesAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else hasPermission(2, context) && hasPermission(1, context)

    // ---- files and uris ----

    /** The MIME type ("image/jpeg") of path, else of the uri's path, else the resolver's type, else "". */
    @JvmStatic
    fun getMimeType(context: Context, uri: Uri, path: String): String =
        PathUtils.getMimeType(path).ifEmpty { PathUtils.getMimeType(uri.path ?: "") }
            .ifEmpty { runCatching { context.contentResolver.getType(uri) }.getOrNull() ?: "" }

    /** The first commit's name for [getMimeType]. */
    @JvmStatic
    fun getMimeTypeForUri(context: Context, uri: Uri, path: String): String = getMimeType(context, uri, path)

    /** The file path behind a file or media uri, or null. */
    @JvmStatic
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) cursor.getString(index)?.takeIf { it != "null" } else null
            } else null
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    /** The MediaStore uri of the file when it has a row, else its FileProvider uri. */
    @JvmStatic
    fun getFileUri(context: Context, applicationId: String, file: File): Uri {
        val path = file.absolutePath
        val collection = MediaStore.Files.getContentUri("external")
        var cursor: Cursor? = null
        val mediaUri = try {
            cursor = context.contentResolver.query(
                collection, arrayOf(MediaStore.MediaColumns._ID),
                MediaStore.MediaColumns.DATA + "= ?", arrayOf(path), null
            )
            if (cursor != null && cursor.moveToFirst()) Uri.withAppendedPath(collection, cursor.getLong(0).toString()) else null
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
        return mediaUri ?: FileProvider.getUriForFile(context, "$applicationId.provider", file)
    }

    @JvmStatic
    fun getInternalStoragePath(context: Context): String =
        Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    /**
     * Adds degrees to the image's EXIF orientation (mod 360) and saves it; mirrored orientations
     * count as 0.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun applyExifRotation(context: Context, exif: ExifInterface, degrees: Int) {
        val current = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        val orientation = when (((current + degrees) % 360 + 360) % 360) {
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> ExifInterface.ORIENTATION_NORMAL
        }
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
        exif.saveAttributes()
    }

    // ---- preferences ----

    /** The app's "Prefs" preferences, as [Prefs.prefs]. */
    class Prefs(@JvmField val prefs: SharedPreferences)

    @JvmStatic
    fun getPrefs(context: Context): Prefs = Prefs(sharedPreferences(context))

    /** The root of the removable volume, "" when there is none. */
    @JvmStatic
    fun getSdCardPath(context: Context): String = app.util5.FolderFilter.getDefaultSdCardPath(context)

    @JvmStatic
    fun appPreferences(context: Context): AppPreferences = AppPreferences.getInstance(context)

    /** The app's "Prefs" preferences file. */
    @JvmStatic
    fun sharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    /** The root of the device's internal shared storage, without a trailing slash. */
    @JvmStatic
    fun getPrimaryPath(context: Context): String = getInternalStoragePath(context)

    /**
     * Deletes the file at path (not a folder); true when it is gone. defaultsMask is the
     * default-argument mask of the compiled call and changes nothing.
     */
    @JvmStatic
    fun deleteFile(context: Context, path: String, defaultsMask: Int): Boolean =
        app.util5.FolderFilter.deletePath(context, path, false)
}
