package app.io

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Stream helpers of the file copy and export tasks. */
object StreamUtils {
    private const val BUFFER_SIZE = 8 * 1024

    /** Copies everything left in [input] to [output]; returns the bytes copied. Neither is closed. */
    @JvmStatic
    @Throws(IOException::class)
    fun copy(input: InputStream, output: OutputStream): Long {
        val buffer = ByteArray(BUFFER_SIZE)
        var total = 0L
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            output.write(buffer, 0, read)
            total += read
        }
        return total
    }

    /** Closes [closeable], ignoring null and any error while closing. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
        }
    }
}
