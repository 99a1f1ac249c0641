package app.intent

import android.content.Context
import android.media.ExifInterface
import android.os.Environment
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import java.util.Locale
import kotlin.math.roundToInt

// ---- where a path lives ----

/** True for a path on a USB (OTG) volume. */
fun Context.isPathOnOtg(path: String): Boolean = FileUtils.isPathOnOtg(this, path)

private fun internalRoot(): String = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

/** The camera's folder on the internal storage (DCIM/Camera). */
@Suppress("UnusedReceiverParameter")
fun Context.getCameraPath(): String = "${internalRoot()}/${Environment.DIRECTORY_DCIM}/Camera"

/** The screenshots folder on the internal storage (Pictures/Screenshots). */
@Suppress("UnusedReceiverParameter")
fun Context.getScreenshotPath(): String = "${internalRoot()}/${Environment.DIRECTORY_PICTURES}/Screenshots"

/** The downloads folder on the internal storage (Download). */
@Suppress("UnusedReceiverParameter")
fun Context.getDownloadPath(): String = "${internalRoot()}/${Environment.DIRECTORY_DOWNLOADS}"

// ---- EXIF ----

/** "Make Model" of the camera that took the photo; "" when either tag is missing. */
fun ExifInterface.getCameraModel(): String {
    val make = getAttribute(ExifInterface.TAG_MAKE)?.trim().orEmpty()
    val model = getAttribute(ExifInterface.TAG_MODEL)?.trim().orEmpty()
    return if (make.isNotEmpty() && model.isNotEmpty()) "$make $model" else ""
}

/**
 * The shot's settings in one line, the tags present only: aperture, focal length, exposure time
 * and ISO, e.g. "F/1.8  4.3mm  1/120s  ISO-100"; "" when none is set.
 */
fun ExifInterface.getShootingInfo(): String {
    val parts = ArrayList<String>(4)
    getAttribute(ExifInterface.TAG_F_NUMBER)?.takeIf { it.isNotEmpty() }?.let {
        val number = if (it.contains('.')) it.trimEnd('0').trimEnd('.') else it
        parts.add("F/$number")
    }
    getAttribute(ExifInterface.TAG_FOCAL_LENGTH)?.takeIf { it.isNotEmpty() }?.let {
        val focal = rationalToDouble(it)
        if (focal != null && focal > 0) parts.add(String.format(Locale.US, "%.1fmm", focal).replace(".0mm", "mm"))
    }
    getAttribute(ExifInterface.TAG_EXPOSURE_TIME)?.takeIf { it.isNotEmpty() }?.let {
        val time = it.toDoubleOrNull() ?: rationalToDouble(it)
        if (time != null && time > 0) {
            parts.add(if (time < 1.0) "1/${(1.0 / time).roundToInt()}s" else "${time.toString().removeSuffix(".0")}s")
        }
    }
    @Suppress("DEPRECATION")
    getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS)?.takeIf { it.isNotEmpty() }?.let {
        parts.add("ISO-$it")
    }
    return parts.joinToString("  ")
}

/** "a/b" or a plain number as a Double; null when unreadable or b is 0. */
private fun rationalToDouble(value: String): Double? {
    val slash = value.indexOf('/')
    if (slash < 0) return value.toDoubleOrNull()
    val numerator = value.substring(0, slash).toDoubleOrNull() ?: return null
    val denominator = value.substring(slash + 1).toDoubleOrNull() ?: return null
    return if (denominator == 0.0) null else numerator / denominator
}

// ---- window ----

/** Colours the status bar of [activity] with [color]. */
fun statusBar(activity: android.app.Activity, color: Int) {
    activity.window.statusBarColor = color
}
