/*
 * Stand-in: exif.* are the sephiroth exif2 reader's package-private classes under a renamed package, which
 * the served it.sephiroth.android.exif:library does not expose; this small reader, written here from
 * DelegatingHolder.readExifTags' calls, parses the EXIF block itself.
 */
package exif

/**
 * Says which directories an [ExifParser] reads (OPTION_* flags of ExifParser); by default all of
 * them and the thumbnail.
 */
class ExifReader(val options: Int = ExifParser.OPTION_ALL) {
    fun wants(option: Int): Boolean = options and option != 0
}
