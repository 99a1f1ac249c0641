/*
 * Stand-in: exif.* are the sephiroth exif2 reader's package-private classes under a renamed package, which
 * the served it.sephiroth.android.exif:library does not expose; this small reader, written here from
 * DelegatingHolder.readExifTags' calls, parses the EXIF block itself.
 */
package exif

import java.nio.ByteOrder

/** What was read from an EXIF block: its byte order, its five directories, and the thumbnail (compressed or as strips). */
class ExifData(val byteOrder: ByteOrder?) {
    val ifds = arrayOfNulls<IfdData>(ExifParser.IFD_COUNT)
    var thumbnail: ByteArray? = null
    val strips = ArrayList<ByteArray?>()
}
