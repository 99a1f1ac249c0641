/*
 * Converts between strings and byte buffers for a given charset codec. Decoding reads the whole
 * source: it uses a string read for UTF-8 and a byte read plus the String constructor otherwise.
 * Encoding writes one contiguous character range into a fresh Buffer.
 */
package app.io

import bytes.Buffer
import bytes.Source
import bytes.SourceBytes
import bytes.SourceStrings
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import streams.SourceSupport

object CharsetCodecs {
    @JvmStatic
    public fun decodeToString(
        decoder: CharsetDecoder,
        input: Source
    ): String {
        // The buffered byte count, capped at Int.MAX_VALUE, only presizes the builder.
        val length: Int = minOf(input.buffer().size, Int.MAX_VALUE.toLong()).toInt()
        val builder = StringBuilder(length)

        if (decoder.charset() == Charsets.UTF_8) {
            builder.append(SourceStrings.readString(input))
        } else {
            SourceSupport.prepareForRead(input)
            builder.append(String(SourceBytes.readByteArray(input, -1), decoder.charset()))
        }

        return builder.toString()
    }

    @JvmStatic
    public fun encodeRange(
        encoder: CharsetEncoder,
        input: String,
        from: Int,
        to: Int
    ): Buffer {
        val result = Buffer()
        var offset = from

        while (offset < to) {
            val byteArray = CharsetEncoding.encodeToByteArray(encoder, input, offset, to)
            check(byteArray.size >= 0) { "Check failed." }
            result.write(byteArray.size, byteArray)
            offset = to
        }

        return result
    }

}
