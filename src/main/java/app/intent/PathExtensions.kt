package app.intent

import android.content.Context
import android.view.Gravity
import android.view.View
import java.io.File

// ---- paths ----

fun String.getFilenameFromPath(): String = PathUtils.getFilenameFromPath(this)

fun String.getParentPath(): String = PathUtils.getParentPath(this)

fun String.isGifPath(): Boolean = PathUtils.isGif(this)

fun String.isMediaPath(): Boolean = PathUtils.isMediaPath(this)

fun String.isRawPath(): Boolean = PathUtils.isRawFile(this)

fun String.isSvgPath(): Boolean = PathUtils.isSvgPath(this)

fun String.isVideoPath(): Boolean = PathUtils.isVideo(this)

fun File.isImageFile(): Boolean = PathUtils.isImage(name)

fun File.isVideoFile(): Boolean = PathUtils.isVideo(name)

fun File.isRawFile(): Boolean = PathUtils.isRawFile(name)

/** True for a path on a removable volume. */
fun Context.isPathOnSd(path: String): Boolean = StorageUtils.isSdCardPath(this, path)

/** True for a path under the internal storage root and not under sdCardPath (when one is given). */
fun isPathOnInternalStorage(path: String, sdCardPath: String?): Boolean =
    PathUtils.isInternalPath(path) && (sdCardPath.isNullOrEmpty() || !path.startsWith(sdCardPath))

// ---- views ----

fun View.visible() = ViewUtils.show(this)

fun View.gone() = ViewUtils.hide(this)

fun View.beVisibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.visibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.isDisplayed(): Boolean = ViewUtils.isVisible(this)

/** Clicks within interval ms of the last one taken are ignored. */
fun View.setOnDebouncedClick(interval: Long, block: (View) -> Unit) = ClickDebouncer.setOnClick(this, interval, block)

// ---- toasts ----

/** (message, length, custom, showIcon, success, gravity, persistent, yOffset), as [ToastUtils.showToast]. */
fun Context.showToast(
    message: String,
    length: Int = 0,
    custom: Boolean = true,
    showIcon: Boolean = false,
    success: Boolean = false,
    gravity: Int = Gravity.BOTTOM,
    persistent: Boolean = false,
    yOffset: Int = 200
) = ToastUtils.showToast(this, message, length, custom, showIcon, success, gravity, persistent, yOffset)
