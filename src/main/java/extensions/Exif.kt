package extensions

import android.media.ExifInterface
import app.intent.getCameraModel as intentCameraModel
import app.intent.getShootingInfo as intentShootingInfo

/** Camera and shot details read from a photo's EXIF tags. */

/** "Make Model" of the camera, or "" when either tag is missing. */
fun ExifInterface.getCameraModel(): String = intentCameraModel()

fun ExifInterface.getExifCameraModel(): String = intentCameraModel()

/** Aperture, focal length, exposure time and ISO in one line, e.g. "F/1.8  4.3mm  1/120s  ISO-100". */
fun ExifInterface.getShootingInfo(): String = intentShootingInfo()

fun ExifInterface.getExifProperties(): String = intentShootingInfo()
