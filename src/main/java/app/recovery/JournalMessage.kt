/*
 * Callable that turns a journal position into a log line carrying tag, batch id and entry counts.
 */
package app.recovery

/* ---------- 日志位置描述 ---------- */
class JournalMessage(
    val fileMovedCount: Int, val totalCount: Int, val tag: String, val batchId: String
) : (String) -> String {
    override fun invoke(pos: String) = buildString {
        append(tag); append(" batchId="); append(batchId); append(" pos=").append(pos)
        append("; journal at this point has ").append(fileMovedCount)
        // The INTENT count is the remainder, clamped at zero: 3 moved of 5 gives "3 FILE_MOVED + 2
        // INTENT".
        append(" FILE_MOVED + ").append(maxOf(0, totalCount - fileMovedCount)).append(" INTENT")
    }
}
