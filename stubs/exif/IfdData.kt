/*
 * Stand-in: exif.* are the sephiroth exif2 reader's package-private classes under a renamed package, which
 * the served it.sephiroth.android.exif:library does not expose; this small reader, written here from
 * DelegatingHolder.readExifTags' calls, parses the EXIF block itself.
 */
package exif

/** The tags read from one image file directory (0 main image, 1 thumbnail, 2 EXIF, 3 interoperability, 4 GPS), by tag id. */
class IfdData(val id: Int) {
    val tags = HashMap<Int, ExifTag>()
}
