/*
 * Runs caller-supplied SQL whose arguments must all be non-null Strings, bound in list order to
 * placeholders 1, 2, 3 and so on. Mode 0 executes the statement and returns Unit; any other mode
 * returns a list of StoryStatusInfo. The statement is closed in finally whichever branch runs.
 */
package app.media.query

import app.gallery.model.StoryStatusInfo
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class StringListQuery(
    private val mode: Int,
    private val args: List<Any?>,
    private val sql: String,
) : FilterPredicate {
    override fun invoke(statement: Any): Any {
        return when (mode) {
            // Binds the text arguments and executes the statement.
            0 -> {
                val statement = (statement as SQLiteConnection).prepare(sql)
                try {
                    args.forEachIndexed { index, arg ->
                        statement.bindText(index + 1, arg as String)
                    }
                    // step is called only once, which is enough to complete a write. For a SELECT
                    // it would fetch just the first row and drop it.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Binds the text arguments and reads the story status rows.
            else -> {
                val statement = (statement as SQLiteConnection).prepare(sql)
                try {
                    args.forEachIndexed { index, arg ->
                        statement.bindText(index + 1, arg as String)
                    }
                    ArrayList<StoryStatusInfo>().apply {
                        while (statement.step()) {
                            val argIdx0 = statement.getText(0)
                            val argIdx1 = statement.getLong(1)
                            val argIdx2 = statement.getLong(2)
                            val argIdx3 = statement.getLong(3)
                            // The constructor takes column 1 as an Int first and column 0's text
                            // second, so the SELECT must list the text column first. For a row
                            // ("a", 5, 10, 20) the call is StoryStatusInfo(5, "a", 10, 20).
                            add(
                                StoryStatusInfo(
                                    argIdx1.toInt(),
                                    argIdx0,
                                    argIdx2,
                                    argIdx3
                                )
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }

        }
    }
}
