package app.io

import java.io.Closeable

/** I/O helpers; see [StreamUtils]. */
object IoUtils {
    /** Closes [closeable], ignoring null and any error while closing. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) = StreamUtils.closeQuietly(closeable)
}
