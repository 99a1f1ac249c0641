/*
 * Writes one EventEntity into events with a plain insert; a row that conflicts aborts the
 * statement instead of overwriting.
 */
package com.moloco.sdk.acm.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventInsertAdapter(
    private val __metricsDaoImplCompanionObject: MetricsDaoImpl,
    database: MetricsDb_Impl,
) : EntityInsertionAdapter<EventEntity>(database) {
  /**
   * nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT picks the next id.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `events` (`id`,`name`,`timestamp`,`eventType`,`data`,`tags`) VALUES (nullif(?, 0),?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: EventEntity) {
    statement.bindLong(1, entity.id)
    statement.bindString(2, entity.name)
    statement.bindLong(3, entity.timestamp)
    val _tmp: EventType = entity.eventType
    // The enum is stored as its constant name, in a text column.
    val _tmp_1: String = _tmp.name
    statement.bindString(4, _tmp_1)
    if (entity.data == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, entity.data)
    }
    // Tags become one comma-joined string, e.g. [a, b] gives "a,b".
    val _tmp_2: String = entity.tags.joinToString(separator = ",")
    statement.bindString(6, _tmp_2)
  }
}
