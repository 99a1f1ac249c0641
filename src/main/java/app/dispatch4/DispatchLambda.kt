package app.dispatch4

import android.database.DatabaseUtils
import androidx.sqlite.SQLiteConnection

/**
 * A one-argument function shared by several call sites; [kind] picks the behaviour:
 * - 1: names of the folders the user created (directories_create), for a read.
 * - 2: removes every cached album row (directories), inside a write transaction.
 * - 3: every stored favourite path (favorites), for a read.
 * - 13: the result of the home screen's consent step, which needs no follow-up.
 * - 23: quotes one value as an SQL string literal, for building an IN list.
 * - 25: the cancellation handler of a resumed continuation; a late cancellation needs no undo.
 * Kinds 1 to 3 take the SQLiteConnection that Room's performBlocking passes.
 */
class DispatchLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> readStrings(arg as SQLiteConnection, "SELECT createDirectoryPath FROM directories_create")
        2 -> {
            val stmt = (arg as SQLiteConnection).prepare("DELETE FROM directories")
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        3 -> readStrings(arg as SQLiteConnection, "SELECT full_path FROM favorites")
        13 -> Unit
        // sqlEscapeString doubles any quote inside, so a path like it's.jpg stays one literal.
        23 -> DatabaseUtils.sqlEscapeString(arg.toString())
        25 -> Unit
        else -> throw IllegalStateException("DispatchLambda: no behaviour for kind $kind")
    }

    /** The first column of every row; a NULL reads as "". */
    private fun readStrings(connection: SQLiteConnection, sql: String): List<String> {
        val stmt = connection.prepare(sql)
        try {
            val result = ArrayList<String>()
            while (stmt.step()) {
                result.add(if (stmt.isNull(0)) "" else stmt.getText(0))
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
