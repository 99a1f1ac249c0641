/*
 * Collects the storyId of every image_story row with the given generation, stepping until no rows
 * remain. Each value is read from column 0 and narrowed to Int, and the list is empty when nothing
 * matches.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class StoryIdsByGenerationQuery(
    private val generation: Int,
) : Function1<SQLiteConnection, MutableList<Int>> {
  override fun invoke(connection: SQLiteConnection): MutableList<Int> {
    val _sql: String = "SELECT storyId FROM image_story WHERE generation = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, generation.toLong())
      val _result: MutableList<Int> = mutableListOf()
      while (_stmt.step()) {
        val _item: Int
        _item = _stmt.getLong(0).toInt()
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
