package app.dispatch4

import androidx.sqlite.SQLiteConnection
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.a_2
import we.l_2

/**
 * Kind 0 reads the first column of [text] as a list of ints; kind 1 adds the range
 * headers of a chunked media download.
 */
class ChunkRangeHeaderAction private constructor(
    val kind: Int,
    val number: Long,
    val payload: Any?,
    val count: Int,
    val text: String?,
) : (Any?) -> Any? {

    constructor(start: Long, chunk: a_2?, total: Int, etag: String?) : this(1, start, chunk, total, etag)

    /**
     * The parameter order differs from storage: sql goes to text and the ids go to payload.
     */
    constructor(sql: String?, ids: List<*>?, idCount: Int, value: Long) : this(0, value, ids, idCount, sql)

    override fun invoke(x: Any?): Any? = when (kind) {
        // Binds the ids, then [number], and collects the first column
        0 -> run {
            val connection = x as SQLiteConnection
            val sql = text as String
            val ids = payload as List<*>
            val statement = connection.prepare(sql)
            try {
                var index = 1
                for (id in ids) {
                    statement.bindLong(index, (id as Number).toInt().toLong())
                    index++
                }
                // The value is bound after the ids, at position count + 1.
                statement.bindLong(count + 1, number)
                val result = ArrayList<Int>()
                while (statement.step()) {
                    // Only the first column is read, and it is narrowed to Int.
                    result.add(statement.getLong(0).toInt())
                }
                result
            } finally {
                statement.close()
            }
        }
        // Adds Range, If-Range and ETag headers for the next chunk
        else -> run {
            val headers = x as l_2
            // The end is the start plus a.a, capped at count. Start 4000, a.a 1500 and count 5000
            // give "bytes=4000-5000".
            val range = "bytes=" + number + "-" + Math.min(number + (payload as a_2).a.a, count.toLong())
            MolocoLogger.info("ChunkedMediaDownloader", "Adding Range header: $range")
            headers.c("Range", range)
            // Without a tag only the Range header is added.
            if (text != null) {
                MolocoLogger.info("ChunkedMediaDownloader", "Adding If-Range header: $text")
                headers.c("If-Range", text)
                MolocoLogger.info("ChunkedMediaDownloader", "Adding ETag header: $text")
                headers.c("ETag", text)
            }
            Unit
        }
    }
}
