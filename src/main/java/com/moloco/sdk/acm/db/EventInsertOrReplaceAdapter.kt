/*
 * Binds an EventEntity the same way as the plain insert adapter, but a row whose id already exists
 * is replaced rather than aborting the statement.
 */
package com.moloco.sdk.acm.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventInsertOrReplaceAdapter(
    private val __metricsDaoImplCompanionObject: MetricsDaoImpl,
    database: MetricsDb_Impl,
) : EntityInsertionAdapter<EventEntity>(database) {
  /**
   * An id of 0 becomes NULL through nullif, so a new id is generated; a nonzero id targets that
   * exact row.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `events` (`id`,`name`,`timestamp`,`eventType`,`data`,`tags`) VALUES (nullif(?, 0),?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: EventEntity) {
    statement.bindLong(1, entity.id)
    statement.bindString(2, entity.name)
    statement.bindLong(3, entity.timestamp)
    val _tmp: EventType = entity.eventType
    val _tmp_1: String = _tmp.name
    statement.bindString(4, _tmp_1)
    // A null data value is bound as SQL NULL, matching the nullable data column.
    if (entity.data == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, entity.data)
    }
    val _tmp_2: String = entity.tags.joinToString(separator = ",")
    statement.bindString(6, _tmp_2)
  }
}
