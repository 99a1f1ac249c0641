/*
 * Stand-in: exif.* are the sephiroth exif2 reader's package-private classes under a renamed package, which
 * the served it.sephiroth.android.exif:library does not expose; this small reader, written here from
 * DelegatingHolder.readExifTags' calls, parses the EXIF block itself.
 */
package exif

/**
 * One entry of a TIFF image file directory: its id, TIFF data type, value count, the IFD it
 * belongs to, and its value once read (null while it still lies at [offset] in the stream).
 * Numbers are held as a LongArray (rationals as numerator, denominator pairs), ASCII as a String
 * and bytes or undefined data as a ByteArray.
 */
class ExifTag(
    val tagId: Int,
    val dataType: Int,
    val componentCount: Int,
    var ifd: Int
) {
    /** Where the value starts in the TIFF block, when it does not fit in the entry itself. */
    var offset = 0
    var value: Any? = null

    /** The value's size in bytes (count times the size of one element of [dataType]). */
    val dataSize: Int get() = componentCount * sizeOf(dataType)

    /** The index-th number of the value; a rational gives its integer quotient, 0 when unread. */
    fun getValueAt(index: Int): Long {
        return when (val v = value) {
            is LongArray -> if (dataType == TYPE_RATIONAL || dataType == TYPE_SRATIONAL) {
                val den = v.getOrElse(index * 2 + 1) { 0L }
                if (den == 0L) 0L else v[index * 2] / den
            } else v.getOrElse(index) { 0L }
            is ByteArray -> v.getOrElse(index) { 0 }.toLong() and 0xFF
            else -> 0L
        }
    }

    companion object {
        const val TYPE_UNSIGNED_BYTE = 1
        const val TYPE_ASCII = 2
        const val TYPE_UNSIGNED_SHORT = 3
        const val TYPE_UNSIGNED_LONG = 4
        const val TYPE_RATIONAL = 5
        const val TYPE_SIGNED_BYTE = 6
        const val TYPE_UNDEFINED = 7
        const val TYPE_SIGNED_SHORT = 8
        const val TYPE_SIGNED_LONG = 9
        const val TYPE_SRATIONAL = 10

        /** Bytes of one element of a TIFF data type; 0 for a type TIFF does not define. */
        fun sizeOf(dataType: Int): Int = when (dataType) {
            1, 2, 6, 7 -> 1
            3, 8 -> 2
            4, 9, 11 -> 4
            5, 10, 12 -> 8
            else -> 0
        }
    }
}
