/*
 * Stand-in: exif.* are the sephiroth exif2 reader's package-private classes under a renamed package, which
 * the served it.sephiroth.android.exif:library does not expose; this small reader, written here from
 * DelegatingHolder.readExifTags' calls, parses the EXIF block itself.
 */
package exif

import it.sephiroth.android.library.exif2.ExifInvalidFormatException
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteOrder
import java.util.TreeMap

/**
 * A pull parser over the EXIF block of a JPEG (its APP1 "Exif" segment) or of a bare TIFF stream.
 * Each [next] call gives one event: [EVENT_START_OF_IFD] (see [currentIfd]), [EVENT_NEW_TAG] (see
 * [currentTag]; its value is null when it lies further on, at the tag's offset),
 * [EVENT_VALUE_OF_REGISTERED_TAG] (a tag queued in [correspondingEvents] whose offset was
 * reached), [EVENT_COMPRESSED_IMAGE] and [EVENT_UNCOMPRESSED_STRIP] (the stream then stands at the
 * thumbnail's bytes, their sizes in [thumbnailSizeTag] and [stripSizeTag]), and [EVENT_END].
 * Directories, out-of-entry values and images are visited in the order of their offsets.
 */
class ExifParser(inputStream: InputStream?, private val reader: ExifReader) {

    /** A directory to read when the stream reaches its offset. */
    class IfdEvent(val ifd: Int)

    /** A tag whose value is read when the stream reaches its offset ([isRequested]: the caller wants it). */
    class TagEvent(val tag: ExifTag, val isRequested: Boolean)

    /** The thumbnail's bytes (type [EVENT_COMPRESSED_IMAGE]) or its strip number [stripIndex]. */
    class ImageEvent(val type: Int, val stripIndex: Int)

    val tiffStream: TiffStream?

    /** Pending events by the offset where they start. */
    val correspondingEvents = TreeMap<Int, Any>()

    var currentIfd = IFD_0
        private set
    lateinit var currentTag: ExifTag
        private set
    lateinit var imageEvent: ImageEvent
        private set
    var thumbnailSizeTag: ExifTag? = null
        private set
    var stripSizeTag: ExifTag? = null
        private set

    private var tagsLeft = 0
    private var nextIfdPending = false

    init {
        if (inputStream == null) throw IOException("Null argument inputStream to ExifParser")
        val block = readTiffBlock(inputStream)
        val stream = TiffStream(block)
        if (block.size < 8) throw ExifInvalidFormatException("Invalid TIFF header")
        val order = when (stream.readUnsignedShort()) {
            0x4949 -> ByteOrder.LITTLE_ENDIAN
            0x4D4D -> ByteOrder.BIG_ENDIAN
            else -> throw ExifInvalidFormatException("Invalid TIFF byte order")
        }
        stream.setByteOrder(order)
        if (stream.readUnsignedShort() != 0x2A) throw ExifInvalidFormatException("Invalid TIFF header")
        val ifd0 = stream.readUnsignedInt()
        if (ifd0 < 8 || ifd0 >= block.size) throw ExifInvalidFormatException("Invalid offset $ifd0")
        tiffStream = stream
        if (reader.wants(OPTION_IFD_0)) correspondingEvents[ifd0.toInt()] = IfdEvent(IFD_0)
    }

    fun next(): Int {
        val stream = tiffStream ?: return EVENT_END
        while (tagsLeft > 0) {
            tagsLeft--
            val tag = readTagEntry(stream) ?: continue
            currentTag = tag
            return EVENT_NEW_TAG
        }
        if (nextIfdPending) {
            nextIfdPending = false
            // Only IFD0 links on: to IFD1, the thumbnail's directory.
            if (currentIfd == IFD_0 && stream.buffer.remaining() >= 4) {
                val next = stream.readUnsignedInt()
                if (next > 0 && next < stream.size && reader.wants(OPTION_IFD_1)) correspondingEvents[next.toInt()] = IfdEvent(IFD_1)
            }
        }
        while (correspondingEvents.isNotEmpty()) {
            val (offset, event) = correspondingEvents.pollFirstEntry()
            if (offset >= stream.size) continue
            stream.seek(offset)
            when (event) {
                is IfdEvent -> {
                    if (stream.buffer.remaining() < 2) continue
                    currentIfd = event.ifd
                    tagsLeft = stream.readUnsignedShort()
                    // Entries past the block's end are not read.
                    tagsLeft = minOf(tagsLeft, stream.buffer.remaining() / 12)
                    nextIfdPending = true
                    return EVENT_START_OF_IFD
                }
                is TagEvent -> {
                    // Undefined data is left to readFullTagValue, as the caller decides on it.
                    if (event.tag.dataType != ExifTag.TYPE_UNDEFINED) readValue(stream, event.tag)
                    currentTag = event.tag
                    return EVENT_VALUE_OF_REGISTERED_TAG
                }
                is ImageEvent -> {
                    imageEvent = event
                    return event.type
                }
            }
        }
        return EVENT_END
    }

    /** Reads [tag]'s whole value from the current position. */
    fun readFullTagValue(tag: ExifTag) {
        tiffStream?.let { readValue(it, tag) }
    }

    /** Reads one 12-byte directory entry; null for an entry of an unknown type or one too large for the block. */
    private fun readTagEntry(stream: TiffStream): ExifTag? {
        val tagId = stream.readUnsignedShort()
        val type = stream.readUnsignedShort()
        val count = stream.readUnsignedInt()
        val entryEnd = stream.readByteCount + 4
        if (ExifTag.sizeOf(type) == 0 || count > Int.MAX_VALUE / 8) {
            stream.seek(entryEnd)
            return null
        }
        val tag = ExifTag(tagId, type, count.toInt(), currentIfd)
        if (tag.dataSize > 4) {
            val offset = stream.readUnsignedInt()
            stream.seek(entryEnd)
            if (offset + tag.dataSize > stream.size) return null
            tag.offset = offset.toInt()
        } else {
            tag.offset = stream.readByteCount
            readValue(stream, tag)
            stream.seek(entryEnd)
        }
        registerLinks(stream, tag)
        return tag
    }

    /** Queues the directories, thumbnail and strips that [tag] points at. */
    private fun registerLinks(stream: TiffStream, tag: ExifTag) {
        val ifd = tag.ifd
        when {
            tag.tagId == TAG_EXIF_IFD && ifd == IFD_0 && reader.wants(OPTION_IFD_EXIF) ->
                queue(tag.getValueAt(0), IfdEvent(IFD_EXIF))
            tag.tagId == TAG_GPS_IFD && ifd == IFD_0 && reader.wants(OPTION_IFD_GPS) ->
                queue(tag.getValueAt(0), IfdEvent(IFD_GPS))
            tag.tagId == TAG_INTEROPERABILITY_IFD && ifd == IFD_EXIF && reader.wants(OPTION_IFD_INTEROPERABILITY) ->
                queue(tag.getValueAt(0), IfdEvent(IFD_INTEROPERABILITY))
            tag.tagId == TAG_JPEG_INTERCHANGE_FORMAT && ifd == IFD_1 && reader.wants(OPTION_THUMBNAIL) ->
                queue(tag.getValueAt(0), ImageEvent(EVENT_COMPRESSED_IMAGE, 0))
            tag.tagId == TAG_JPEG_INTERCHANGE_FORMAT_LENGTH && ifd == IFD_1 -> thumbnailSizeTag = tag
            tag.tagId == TAG_STRIP_OFFSETS && ifd == IFD_1 && reader.wants(OPTION_THUMBNAIL) -> {
                // Strip offsets past four bytes lie elsewhere: they are read there first.
                if (tag.value == null) {
                    val back = stream.readByteCount
                    stream.seek(tag.offset)
                    readValue(stream, tag)
                    stream.seek(back)
                }
                for (i in 0 until tag.componentCount) queue(tag.getValueAt(i), ImageEvent(EVENT_UNCOMPRESSED_STRIP, i))
            }
            tag.tagId == TAG_STRIP_BYTE_COUNTS && ifd == IFD_1 -> stripSizeTag = tag
        }
    }

    private fun queue(offset: Long, event: Any) {
        val size = tiffStream?.size ?: return
        if (offset > 0 && offset < size) correspondingEvents[offset.toInt()] = event
    }

    /** Reads [tag]'s value at the current position, as [ExifTag.value] describes. */
    private fun readValue(stream: TiffStream, tag: ExifTag) {
        val n = tag.componentCount
        val buffer = stream.buffer
        if (buffer.remaining() < tag.dataSize) return
        tag.value = when (tag.dataType) {
            ExifTag.TYPE_ASCII -> {
                val bytes = ByteArray(n).also { buffer.get(it) }
                // The string ends at its first NUL.
                val end = bytes.indexOf(0.toByte()).let { if (it < 0) n else it }
                String(bytes, 0, end, Charsets.US_ASCII)
            }
            ExifTag.TYPE_UNSIGNED_BYTE, ExifTag.TYPE_SIGNED_BYTE, ExifTag.TYPE_UNDEFINED -> ByteArray(n).also { buffer.get(it) }
            ExifTag.TYPE_UNSIGNED_SHORT -> LongArray(n) { (buffer.short.toInt() and 0xFFFF).toLong() }
            ExifTag.TYPE_SIGNED_SHORT -> LongArray(n) { buffer.short.toLong() }
            ExifTag.TYPE_UNSIGNED_LONG -> LongArray(n) { buffer.int.toLong() and 0xFFFFFFFFL }
            ExifTag.TYPE_SIGNED_LONG -> LongArray(n) { buffer.int.toLong() }
            ExifTag.TYPE_RATIONAL -> LongArray(n * 2) { buffer.int.toLong() and 0xFFFFFFFFL }
            ExifTag.TYPE_SRATIONAL -> LongArray(n * 2) { buffer.int.toLong() }
            // Floats and doubles are kept as their raw bytes.
            else -> ByteArray(tag.dataSize).also { buffer.get(it) }
        }
    }

    companion object {
        const val EVENT_START_OF_IFD = 0
        const val EVENT_NEW_TAG = 1
        const val EVENT_VALUE_OF_REGISTERED_TAG = 2
        const val EVENT_COMPRESSED_IMAGE = 3
        const val EVENT_UNCOMPRESSED_STRIP = 4
        const val EVENT_END = 5

        const val IFD_0 = 0
        const val IFD_1 = 1
        const val IFD_EXIF = 2
        const val IFD_INTEROPERABILITY = 3
        const val IFD_GPS = 4
        const val IFD_COUNT = 5

        const val OPTION_IFD_0 = 1
        const val OPTION_IFD_1 = 2
        const val OPTION_IFD_EXIF = 4
        const val OPTION_IFD_GPS = 8
        const val OPTION_IFD_INTEROPERABILITY = 16
        const val OPTION_THUMBNAIL = 32
        const val OPTION_ALL = 63

        const val TAG_EXIF_IFD = 0x8769
        const val TAG_GPS_IFD = 0x8825
        const val TAG_INTEROPERABILITY_IFD = 0xA005
        const val TAG_JPEG_INTERCHANGE_FORMAT = 0x0201
        const val TAG_JPEG_INTERCHANGE_FORMAT_LENGTH = 0x0202
        const val TAG_STRIP_OFFSETS = 0x0111
        const val TAG_STRIP_BYTE_COUNTS = 0x0117

        /**
         * The TIFF block: a JPEG's APP1 "Exif" segment without its 6-byte header, or the whole
         * stream when it is a bare TIFF ("II" or "MM").
         */
        private fun readTiffBlock(input: InputStream): ByteArray {
            val data = DataInputStream(input)
            val first = data.readUnsignedShort()
            if (first == 0x4949 || first == 0x4D4D) {
                val out = ByteArrayOutputStream()
                out.write(first shr 8)
                out.write(first and 0xFF)
                data.copyTo(out)
                return out.toByteArray()
            }
            if (first != 0xFFD8) throw ExifInvalidFormatException("Invalid JPEG format")
            while (true) {
                var marker = data.readUnsignedByte()
                if (marker != 0xFF) throw ExifInvalidFormatException("Invalid JPEG marker")
                // Fill bytes (0xFF repeated) may come before the marker code.
                do { marker = data.readUnsignedByte() } while (marker == 0xFF)
                // Start of scan or end of image: no EXIF segment came before the image data.
                if (marker == 0xDA || marker == 0xD9) throw ExifInvalidFormatException("No EXIF segment")
                val length = data.readUnsignedShort() - 2
                if (length < 0) throw ExifInvalidFormatException("Invalid segment length")
                val segment = ByteArray(length).also { data.readFully(it) }
                if (marker == 0xE1 && length >= 6 && String(segment, 0, 6, Charsets.US_ASCII) == "Exif\u0000\u0000") {
                    return segment.copyOfRange(6, length)
                }
            }
        }
    }
}
