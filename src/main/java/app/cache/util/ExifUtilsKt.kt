/*
 * Copies a fixed set of EXIF tags from one image's metadata to another, and turns timestamp
 * strings in several layouts into epoch milliseconds. copyExifAttributes reads each tag from the
 * receiver, writes it to dest, then saves dest once. parseTimestamp tries a plain number, then
 * SimpleDateFormat patterns, then java.time formatters, and returns 0 when none match.
 */
package app.cache.util

import android.os.Build
import androidx.exifinterface.media.ExifInterface as ExifReader
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun ExifReader.copyExifAttributes(dest: ExifReader, skipTags: Set<String>) {
    val tagsToMigrate = arrayListOf(
        "DateTimeDigitized",
        "ExposureTime",
        "Flash",
        "FocalLength",
        "GPSAltitude",
        "GPSAltitudeRef",
        "GPSDateStamp",
        "GPSLatitude",
        "GPSLatitudeRef",
        "GPSLongitude",
        "GPSLongitudeRef",
        "GPSProcessingMethod",
        "GPSTimeStamp",
        "ImageLength",
        "ImageWidth",
        "Make",
        "Model",
        "WhiteBalance",
        "Orientation",
        "DateTime"
    )
    // Two more tags are copied only on API 24 and above.
    if (Build.VERSION.SDK_INT >= 24) {
        tagsToMigrate.add("DateTimeOriginal")
        tagsToMigrate.add("PhotographicSensitivity")
    }
    // Removal matches by exact tag name, so a skipped name that is not in the list has no effect.
    tagsToMigrate.removeAll(skipTags)
    // ExifInterface.setAttribute converts each value (date layout, ISO tag name, rationals) and
    // writes the tag into every IFD whose table defines it.
    for (tag in tagsToMigrate) {
        // A tag absent from the source is skipped rather than cleared, so dest keeps whatever
        // value it already had.
        dest.setAttribute(tag, getAttribute(tag) ?: continue)
    }
    // A failed save is swallowed, so the caller gets no sign that nothing was written.
    try {
        dest.saveAttributes()
    } catch (ignored: Exception) { }
}

fun parseTimestamp(timestampStr: String?): Long {
    // Null yields 0, the same result as an unparseable string.
    if (timestampStr == null) return 0

    try {
        // A numeric string is taken as milliseconds unchanged, e.g. "1700000000000".
        return timestampStr.toLong()
    } catch (ignored: Exception) { }

    for (pattern in listOf(
        "yyyyMMdd'T'HHmmss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy:MM:dd kk:mm:ss"
    )) {
        // The quoted 'Z' matches only a literal letter, so these patterns read the time in the
        // device's default zone.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        try {
            val date = format.parse(timestampStr)
            if (date != null) return date.time
        } catch (ignored: Exception) { }
    }

    // java.time is used only on API 26 and above, where it is available.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        for (formatter in listOf(
            DateTimeFormatter.ISO_DATE_TIME, DateTimeFormatter.ISO_ZONED_DATE_TIME,
            DateTimeFormatter.ISO_LOCAL_DATE_TIME, DateTimeFormatter.ISO_LOCAL_DATE
        )) {
            try {
                return ZonedDateTime.parse(timestampStr, formatter).toInstant().toEpochMilli()
            } catch (ignored: Exception) {}
        }
    }
    return 0
}
