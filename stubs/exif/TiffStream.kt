/*
 * Stand-in: exif.* are the sephiroth exif2 reader's package-private classes under a renamed package, which
 * the served it.sephiroth.android.exif:library does not expose; this small reader, written here from
 * DelegatingHolder.readExifTags' calls, parses the EXIF block itself.
 */
package exif

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The TIFF block of an EXIF segment held in memory, read in its own byte order from a position that can move. */
class TiffStream(bytes: ByteArray) {
    val buffer: ByteBuffer = ByteBuffer.wrap(bytes)

    /** Bytes read so far, that is the position in the block (offsets in TIFF count from its start). */
    val readByteCount: Int get() = buffer.position()

    val size: Int get() = buffer.limit()

    fun setByteOrder(order: ByteOrder) {
        buffer.order(order)
    }

    fun seek(position: Int) {
        buffer.position(position)
    }

    fun readUnsignedShort(): Int = buffer.short.toInt() and 0xFFFF

    fun readUnsignedInt(): Long = buffer.int.toLong() and 0xFFFFFFFFL

    fun readInt(): Int = buffer.int

    /** Fills as much of [dst] as the block still holds and returns how many bytes that was (-1 at the end). */
    fun read(dst: ByteArray): Int {
        val n = minOf(dst.size, buffer.remaining())
        if (n <= 0) return -1
        buffer.get(dst, 0, n)
        return n
    }
}
