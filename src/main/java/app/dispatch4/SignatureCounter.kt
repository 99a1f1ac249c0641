/*
 * Serves two callbacks chosen by kind. Kind 0 counts picture_signature rows whose createTime is
 * below the stored createTime through the given SQLiteConnection, returning 0 when no row comes
 * back. Any other kind returns q_2.a's result for createTime and the I2_2 value.
 */
package app.dispatch4

import com.inmobi.media.I2_2
import com.inmobi.media.q_2
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class SignatureCounter(val createTime: Long, val kind: Int) : FilterPredicate {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val conn = value as SQLiteConnection
            val st = conn.prepare("SELECT count(1) FROM picture_signature WHERE createTime < ?")
            try {
                st.bindLong(1, createTime)
                if (st.step()) st.getLong(0).toInt() else 0
            } finally { st.close() }
        }
        else -> {
            val info = value as I2_2
            q_2.a(createTime, info)
        }
    }
}
