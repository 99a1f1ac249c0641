package app.io

import java.nio.CharBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CharsetEncoder

object CharsetEncoding {
    /**
     * Encodes the characters of [input] from [fromIndex] (inclusive) to [toIndex] (exclusive) with
     * [encoder]'s charset and returns the bytes. An empty range gives an empty array.
     */
    @JvmStatic
    fun encodeToByteArray(
        encoder: CharsetEncoder,
        input: CharSequence,
        fromIndex: Int,
        toIndex: Int
    ): ByteArray {
        if (fromIndex >= toIndex) return ByteArray(0)
        // A String range is encoded by the platform directly, which also replaces unmappable
        // characters the way String.getBytes does.
        if (input is String) {
            if (fromIndex == 0 && toIndex == input.length) {
                return input.toByteArray(encoder.charset())
            }
            return input.substring(fromIndex, toIndex).toByteArray(encoder.charset())
        }
        val bytes = try {
            encoder.reset()
            encoder.encode(CharBuffer.wrap(input, fromIndex, toIndex))
        } catch (e: CharacterCodingException) {
            // Falls back to replacement of unmappable characters instead of failing.
            return input.subSequence(fromIndex, toIndex).toString().toByteArray(encoder.charset())
        }
        val result = ByteArray(bytes.remaining())
        bytes.get(result)
        return result
    }
}
