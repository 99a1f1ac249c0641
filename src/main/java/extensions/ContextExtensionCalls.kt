package extensions

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.util5.SizeProvider
import storage.isScopedStorage as kindIsScopedStorage
import java.io.File
import java.io.InputStream

/** Context helpers as receivers; the (context, ...) forms are in ContextCalls.kt. */

fun Context.showToast(resId: Int, length: Int = Toast.LENGTH_SHORT, custom: Boolean = true) =
    ToastUtils.showToast(this, resId, length, custom)

fun Context.showBottomToast(message: String) = showToastFull(message)

fun Context.showExceptionToast(e: Exception, length: Int = 0) = ToastUtils.showErrorToast(this, e.toString(), true)

fun Context.showToastFull(
    message: String,
    length: Int = Toast.LENGTH_SHORT,
    custom: Boolean = true,
    showIcon: Boolean = false,
    success: Boolean = false,
    gravity: Int = Gravity.BOTTOM,
    persistent: Boolean = false,
    yOffset: Int = getMaxItemCount()
) = ToastUtils.showToastFull(this, message, length, custom, showIcon, success, gravity, persistent, yOffset)

/**
 * Shows [message] near the top of the screen, [gravityY] px down: an error toast ([isError]) or a
 * success one, with its icon ([showIcon]) and in the app's toast style ([hasToastBg]).
 */
fun Context.showPositionedToast(message: String, isError: Boolean, showIcon: Boolean, hasToastBg: Boolean, gravityY: Int) =
    ToastUtils.showToastFull(this, message, Toast.LENGTH_SHORT, hasToastBg, showIcon, !isError, Gravity.TOP, false, gravityY)

/** The toast's offset from the bottom: what a [SizeProvider] screen asks for, else 200 px. */
fun Context.getMaxItemCount(): Int = if (this is SizeProvider) getCount() else 200

fun Context.getBottomInset(): Int = ToastUtils.getNavigationBarHeight(this)

fun Context.getSharedPrefs(): SharedPreferences = ToastUtils.sharedPreferences(this)

fun Context.getFileUri(applicationId: String, file: File): Uri = ToastUtils.getFileUri(this, applicationId, file)

fun Context.getInternalStoragePath(): String = ToastUtils.getInternalStoragePath(this)

fun Context.isOnSdCard(path: String): Boolean = StorageUtils.isOnSdCard(this, path)

fun Context.isPathOnExternalVolume(path: String): Boolean = StorageUtils.isExternalPath(this, path)

fun Context.isDirectory(path: String): Boolean = StorageUtils.isDirectory(this, path)

/** True when [path] exists; [otgPath] is the OTG root when the path may be on an OTG drive. */
fun Context.pathExists(path: String, otgPath: String?): Boolean = StorageUtils.pathExists(this, path, otgPath ?: "")

fun Context.getFileInputStream(path: String): InputStream? = StorageUtils.getFileInputStream(this, path)

fun Context.isScopedStorage(): Boolean = kindIsScopedStorage()

/** True while the activity is neither finishing nor destroyed. */
fun Activity.isAlive(): Boolean = !isFinishing && !isDestroyed

/** True when [path] can be read; [otgPath] names the OTG root when the path may be on one. */
fun Context.canAccess(path: String, otgPath: String?): Boolean = StorageUtils.canAccessPath(this, path)

/** A stream of the file, opened through the document tree where plain file access is refused. */
fun Context.getFileInputStreamSync(path: String): InputStream? = StorageUtils.getFileInputStream(this, path)

/** True for a path (SD card, OTG) that this Android version lets the app read only through a stream. */
fun Context.isRestrictedPath(path: String): Boolean = StorageUtils.needsDocumentFile(this, path)

fun Context.requiresStreamAccess(path: String): Boolean = StorageUtils.needsDocumentFile(this, path)

/** Deletes the folder at [path] with everything in it, through the document tree where needed. */
fun Context.deleteDirectory(path: String): Boolean = StorageUtils.deletePath(this, path, true)

/** Shows [message] for [length] in the app's toast style ([custom]), with an icon ([showIcon]) marking [success]. */
fun Context.showToast(message: String, length: Int = Toast.LENGTH_SHORT, custom: Boolean = true, showIcon: Boolean = false, success: Boolean = false) =
    ToastUtils.showToast(this, message, length, custom, showIcon, success)
