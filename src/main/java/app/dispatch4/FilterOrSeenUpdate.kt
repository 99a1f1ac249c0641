package app.dispatch4

import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

/**
 * The two public constructors differ only in argument order: (Long, String) selects the media
 * seen_time update and (String, Long) the image_story filterName update, so swapping the arguments
 * writes to the other table.
 */
class FilterOrSeenUpdate private constructor(
    val kind: Int,
    val longValue: Long,
    val text: String
) : FilterPredicate {
    // Sets the seen time of the media row with the given full path.
    constructor(longValue: Long, text: String) : this(1, longValue, text)

    // Sets the filter name of the image story with the given id.
    constructor(text: String, longValue: Long) : this(0, longValue, text)

    /**
     * arg must be a SQLiteConnection or the cast throws; the statement is closed even when binding or
     * stepping fails.
     */
    override operator fun invoke(arg: Any?): Any {
        when (this.kind) {
            0 -> {
                val conn = arg as SQLiteConnection
                val stmt = conn.prepare("UPDATE image_story SET filterName = ? WHERE id = ?")
                try {
                    stmt.bindText(1, this.text)
                    stmt.bindLong(2, this.longValue)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }

            else -> {
                val conn = arg as SQLiteConnection
                // COLLATE NOCASE makes the path comparison ignore ASCII letter case, so every row
                // whose path differs only in case gets the same seen_time.
                val stmt = conn.prepare("UPDATE media SET seen_time = ? WHERE full_path = ? COLLATE NOCASE")
                try {
                    stmt.bindLong(1, this.longValue)
                    stmt.bindText(2, this.text)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
        }
    }

}
