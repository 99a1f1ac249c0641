package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.content.Context
import android.media.ExifInterface

/** Reads camera and orientation-independent EXIF values. */
object ExifUtils {

    /** The tags that are carried over when an image is rewritten (rotation, resize). */
    private val EXPORTED_TAGS = arrayOf(
        ExifInterface.TAG_APERTURE_VALUE,
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_DIGITIZED,
        ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_EXPOSURE_TIME,
        ExifInterface.TAG_F_NUMBER,
        ExifInterface.TAG_FLASH,
        ExifInterface.TAG_FOCAL_LENGTH,
        ExifInterface.TAG_GPS_ALTITUDE,
        ExifInterface.TAG_GPS_ALTITUDE_REF,
        ExifInterface.TAG_GPS_DATESTAMP,
        ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF,
        ExifInterface.TAG_GPS_PROCESSING_METHOD,
        ExifInterface.TAG_GPS_TIMESTAMP,
        ExifInterface.TAG_ISO_SPEED_RATINGS,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_WHITE_BALANCE,
    )

    /** The camera maker, trimmed; empty when the tag is missing. */
    @JvmStatic
    fun getMake(exif: ExifInterface): String = exif.getAttribute(ExifInterface.TAG_MAKE)?.trim() ?: ""

    /** The camera model, trimmed; empty when the tag is missing. */
    @JvmStatic
    fun getModel(exif: ExifInterface): String = exif.getAttribute(ExifInterface.TAG_MODEL)?.trim() ?: ""

    /**
     * The exportable tags that [exif] holds, tag name to value, in [EXPORTED_TAGS] order; null when
     * reading fails. The context is not needed for the read and is accepted for the callers' form.
     */
    @JvmStatic
    fun readExifTag(exif: ExifInterface, context: Context?): LinkedHashMap<String, String>? {
        return try {
            val tags = LinkedHashMap<String, String>()
            for (tag in EXPORTED_TAGS) {
                val value = exif.getAttribute(tag)
                if (value != null) {
                    tags[tag] = value
                }
            }
            tags
        } catch (e: Exception) {
            null
        }
    }
}
