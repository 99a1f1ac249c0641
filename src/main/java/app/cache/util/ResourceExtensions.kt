package app.cache.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.dates.ExifDateParser
import appcontext.AppContextHolder
/** The text of this string resource id, from the application's resources. */
fun Int.string(): String = AppContextHolder.get().getString(this)

/** The colour of this colour resource id, resolved against the application's theme. */
fun Int.color(): Int = ContextCompat.getColor(AppContextHolder.get(), this)

/** The drawable of this drawable resource id, or null when it cannot be loaded. */
fun Int.drawable(): Drawable? = ContextCompat.getDrawable(AppContextHolder.get(), this)

/**
 * This EXIF date-time text ("yyyy:MM:dd HH:mm:ss", device time zone) in milliseconds since the
 * epoch; 0 when it is not such a date-time.
 */
fun String.parseTimestamp(): Long = ExifDateParser.parse(this)
