package app.util5

import android.content.Context
import android.media.ExifInterface

/** Turns the photo behind [ei] by [degrees] through its EXIF orientation (see the (context, ...) form). */
fun Context.rotateExifImage(ei: ExifInterface, degrees: Int) = rotateExifImage(this, ei, degrees)
