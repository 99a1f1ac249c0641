/*
 * Writes each byte as two uppercase ASCII hex digits, high nibble first, so the wrapped stream
 * receives twice as many bytes.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import java.io.FilterOutputStream
import java.io.OutputStream

class HexEncodingOutputStream(out: OutputStream) : FilterOutputStream(out) {

    companion object {
        @JvmField
        val HEX_DIGITS = "0123456789ABCDEF".toByteArray()
    }

    override fun write(byte: Int) {
        val i = byte and 255
        // For example, 171 gives 171 ushr 4 = 10 and 171 and 15 = 11, which writes 'A' then 'B'.
        out.write(byteArrayOf(HEX_DIGITS[i ushr 4], HEX_DIGITS[i and 15]), 0, 2)
    }

    override fun write(data: ByteArray, offset: Int, length: Int) {
        if (length <= 0) return
        val outputData = ByteArray(length * 2)
        var outputIdx = 0
        for (i in offset until offset + length) {
            val byteValue = data[i].toInt() and 255
            // `also` stores the digit at the old index before outputIdx moves forward by one.
            outputIdx = (outputIdx + 1).also { outputData[outputIdx] = HEX_DIGITS[byteValue ushr 4] }
            outputData[outputIdx++] = HEX_DIGITS[byteValue and 15]
        }
        // The whole encoded chunk goes out in one write call.
        out.write(outputData, 0, outputData.size)
    }

}
