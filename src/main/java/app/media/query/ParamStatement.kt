/*
 * Runs caller-supplied SQL on the SQLiteConnection passed to invoke. mode chooses how the
 * arguments are bound and what comes back: mode 0 returns a list of MediaIdPath, and any other
 * mode returns Unit. Arguments bind in list order to placeholders 1, 2, 3 and so on, and the
 * statement is closed in finally in both branches.
 */
package app.media.query

import app.gallery.model.MediaIdPath
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class ParamStatement(
    private val mode: Int,
    private val args: List<Any?>,
    private val sql: String,
) : FilterPredicate {
    override fun invoke(statement: Any): Any {
        return when (mode) {
            // Binds the text arguments and reads (id, path) rows.
            0 -> {
                val statement = (statement as SQLiteConnection).prepare(sql)
                try {
                    // Every argument must be a non-null String, or the cast throws.
                    args.forEachIndexed { index, arg ->
                        statement.bindText(index + 1, arg as String)
                    }
                    ArrayList<MediaIdPath>().apply {
                        while (statement.step()) {
                            // The query must select the id first and the path second, because
                            // columns are read by position.
                            val argIdx0 = statement.getLong(0)
                            val argIdx1 = statement.getText(1)
                            add(MediaIdPath(argIdx0, argIdx1))
                        }
                    }
                } finally {
                    statement.close()
                }
            }

            // Binds the numeric arguments and executes the statement.
            else -> {
                val statement = (statement as SQLiteConnection).prepare(sql)
                try {
                    // Each argument must be a Number. Fractions are cut off by toLong, so 2.9
                    // binds as 2.
                    args.forEachIndexed { index, arg ->
                        statement.bindLong(index + 1, (arg as Number).toLong())
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

        }
    }
}
