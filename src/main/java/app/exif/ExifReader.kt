package app.exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/**
 * Reads the EXIF tags of an image file or stream. An image without EXIF (or one that cannot be
 * read) answers as if it had no tags: orientation 0 (undefined) and no attributes.
 */
class ExifReader private constructor(private val exif: ExifInterface?) {

    constructor(path: String) : this(open { ExifInterface(path) })

    constructor(stream: InputStream) : this(open { ExifInterface(stream) })

    /** The EXIF orientation code (1 normal, 3/6/8 rotated, 2/4/5/7 mirrored), 0 when unknown. */
    fun getOrientation(): Int =
        exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            ?: ExifInterface.ORIENTATION_UNDEFINED

    fun getAttribute(tag: String): String? = exif?.getAttribute(tag)

    /** Latitude and longitude in degrees, or null when the image has no GPS position. */
    fun getLatLong(): DoubleArray? = exif?.latLong

    private companion object {
        inline fun open(block: () -> ExifInterface): ExifInterface? = try {
            block()
        } catch (e: Exception) {
            null
        }
    }
}
