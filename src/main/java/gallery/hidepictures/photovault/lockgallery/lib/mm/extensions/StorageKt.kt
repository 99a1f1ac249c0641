package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

// The storages of the device: the primary storage, SD cards and USB (OTG) drives.

private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

@Volatile
private var cachedRoots: List<String>? = null

/** The primary storage, e.g. "/storage/emulated/0". */
fun Context.internalStoragePath(): String = FileUtils.getInternalStoragePath()

/** The primary storage and every mounted removable volume. */
fun Context.getStorageRoots(): List<String> {
    cachedRoots?.let { return it }
    val roots = listOf(internalStoragePath()) + FileUtils.getRemovableRoots(this)
    cachedRoots = roots
    return roots
}

/** Forgets the storages found so far, after a card or drive was added or removed. */
fun Context.refreshStorageCache() {
    cachedRoots = null
}

/** The root of the SD card, "" when there is none. */
fun Context.sdCardPath(): String =
    FileUtils.getRemovableRoots(this).firstOrNull { FileUtils.isPathOnSd(this, "$it/") } ?: ""

/** The root of the USB drive, "" when there is none. */
fun Context.otgPath(): String =
    FileUtils.getRemovableRoots(this).firstOrNull { FileUtils.isPathOnOtg(this, "$it/") } ?: ""

/** True when the device has no removable storage mounted. */
fun Context.isInternalOnly(): Boolean = FileUtils.getRemovableRoots(this).isEmpty()

/** Whether path equals root or lies under it. */
fun isSubPath(path: String, root: String): Boolean {
    val cleanRoot = root.trimEnd('/')
    return path.equals(cleanRoot, ignoreCase = true) || path.startsWith("$cleanRoot/", ignoreCase = true)
}

/** Whether the app may read and write path with the plain file API or a granted document tree. */
fun Context.isPathAccessible(path: String): Boolean {
    if (path.isEmpty()) return false
    if (isSubPath(path, internalStoragePath())) return true
    return !needsSafPermission(path) && !needsOtgPermission(path)
}

/** Before Android 11, a path on the SD card needs a granted document tree to be written. */
fun Context.needsSafPermission(path: String): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.R && FileUtils.isPathOnSd(this, path) &&
        FileUtils.getTreeUri(this, path) == null

/** A path on a USB drive needs a granted document tree to be written. */
fun Context.needsOtgPermission(path: String): Boolean =
    FileUtils.isPathOnOtg(this, path) && FileUtils.getTreeUri(this, path) == null

/** Whether a document tree of the SD card (or of the USB drive when isOtg) is granted. */
fun Context.hasPersistedUri(isOtg: Boolean): Boolean {
    val root = if (isOtg) otgPath() else sdCardPath()
    return root.isNotEmpty() && FileUtils.getTreeUri(this, "$root/") != null
}

/** The file path of a document tree or document Uri of the external storage provider. */
fun Context.getPathFromUri(uri: Uri): String {
    if (uri.scheme == "file") return uri.path.orEmpty()
    if (uri.authority != EXTERNAL_STORAGE_AUTHORITY) return uri.path.orEmpty()
    val documentId = try {
        if (DocumentsContract.isDocumentUri(this, uri)) DocumentsContract.getDocumentId(uri)
        else DocumentsContract.getTreeDocumentId(uri)
    } catch (e: IllegalArgumentException) {
        return uri.path.orEmpty()
    }
    val volume = documentId.substringBefore(':')
    val relative = documentId.substringAfter(':', "")
    val base = if (volume.equals("primary", ignoreCase = true)) internalStoragePath() else "/storage/$volume"
    return if (relative.isEmpty()) base else "$base/$relative"
}

/** The Android permission of a permission id (see [ActivityUtils.permissionCheck]). */
fun getPermissionString(id: Int, context: Context): String = ActivityUtils.permissionCheck(id, context)

/** Whether the permission of the id is granted; an id without a permission counts as granted. */
fun hasPermission(id: Int, context: Context): Boolean {
    val permission = getPermissionString(id, context)
    return permission.isEmpty() ||
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

/** Whether the app shows in the dark theme now. */
val Context.isDarkTheme: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** Dark icons on light status and navigation bars when light is true, light icons otherwise. */
fun setLightSystemBars(view: View, light: Boolean) {
    val window = (view.context as? android.app.Activity)?.window ?: return
    WindowInsetsControllerCompat(window, view).apply {
        isAppearanceLightStatusBars = light
        isAppearanceLightNavigationBars = light
    }
}

/**
 * Shows message with the given length (0 short, 1 long); custom shows it at gravity (48 is the
 * top) instead of the default place.
 */
fun Context.showToastText(
    message: String,
    length: Int,
    custom: Boolean,
    showIcon: Boolean,
    success: Boolean,
    gravity: Int
) {
    val appContext = applicationContext ?: this
    val show = Runnable {
        val toast = Toast.makeText(appContext, message, if (length == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        if (custom) toast.setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, 0)
        toast.show()
    }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}
