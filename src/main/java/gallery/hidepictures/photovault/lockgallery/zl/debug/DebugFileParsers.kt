package gallery.hidepictures.photovault.lockgallery.zl.debug

import android.util.Xml
import gallery.hidepictures.photovault.lockgallery.debug.DebugKvTable
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileInputStream
import java.io.StringReader

/**
 * The rows of a SharedPreferences XML file (`<map>` of `<string>`, `<int>`, `<long>`, `<float>`,
 * `<boolean>` and `<set>` entries): key, type (the tag name) and value. A set's strings are
 * joined with ", ". Malformed XML throws.
 */
internal fun parsePrefsXml(xml: String): List<DebugKvTable.KvEntry> {
    val parser = Xml.newPullParser()
    parser.setInput(StringReader(xml))
    val entries = ArrayList<DebugKvTable.KvEntry>()
    var event = parser.eventType
    while (event != XmlPullParser.END_DOCUMENT) {
        if (event == XmlPullParser.START_TAG && parser.depth == 2) {
            val type = parser.name
            val key = parser.getAttributeValue(null, "name") ?: ""
            val value = when (type) {
                "string" -> parser.nextText()
                "set" -> {
                    val items = ArrayList<String>()
                    while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == 2)) {
                        if (parser.eventType == XmlPullParser.START_TAG && parser.name == "string") {
                            items.add(parser.nextText())
                        }
                    }
                    items.joinToString(", ")
                }
                else -> parser.getAttributeValue(null, "value") ?: ""
            }
            entries.add(DebugKvTable.KvEntry(key, type, value))
        }
        event = parser.next()
    }
    return entries
}

/**
 * The MIME type of an image or video file read from its leading bytes (JPEG, PNG, WebP, HEIC, GIF,
 * MP4, WebM), or null when the header matches none of them.
 */
internal fun detectMimeType(file: File): String? {
    val header = ByteArray(16)
    val read = FileInputStream(file).use { it.read(header) }
    if (read < 4) return null
    fun ascii(from: Int, to: Int) = if (read >= to) String(header, from, to - from, Charsets.US_ASCII) else ""
    val b = header.map { it.toInt() and 0xFF }
    return when {
        b[0] == 0xFF && b[1] == 0xD8 && b[2] == 0xFF -> "image/jpeg"
        b[0] == 0x89 && ascii(1, 4) == "PNG" -> "image/png"
        ascii(0, 4) == "GIF8" -> "image/gif"
        ascii(0, 4) == "RIFF" && ascii(8, 12) == "WEBP" -> "image/webp"
        b[0] == 0x1A && b[1] == 0x45 && b[2] == 0xDF && b[3] == 0xA3 -> "video/webm"
        ascii(4, 8) == "ftyp" -> when (ascii(8, 12)) {
            "heic", "heix", "hevc", "hevx", "mif1", "msf1" -> "image/heic"
            else -> "video/mp4"
        }
        else -> null
    }
}
