/*
 * Room database implementation with one events table at schema version 1. createOpenHelper builds
 * a RoomOpenHelper delegate that creates, drops, validates and opens the schema. It then hands
 * that configuration to the configured SQLite open helper factory. The DAO is created on the first
 * metricsDao call and reused after that. Change tracking watches only the events table, and there
 * are no auto-migrations or required type converters.
 */
package com.moloco.sdk.acm.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.driver.SupportSQLiteConnection
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

internal class MetricsDb_Impl : MetricsDb() {
  /**
   * Lazy, so the DAO is built once on first use and shares this database instance.
   */
  private val _metricsDao: Lazy<MetricsDaoImpl> = lazy {
    MetricsDaoImpl(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables; only events is tracked for change notifications.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "events")
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 1 is the schema version Room compares with the stored one when the database opens.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(connection: SupportSQLiteDatabase) {
        // Column types and nullability here must match onValidateSchema exactly, or validation
        // fails on open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `data` INTEGER, `tags` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the schema identity hash in the master table so that later opens can check it
        // against the expected hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1f78eccdc6d7153084e9120766fe56b')")
      }

      override fun dropAllTables(connection: SupportSQLiteDatabase) {
        // Only events is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `events`")
      }

      override fun onCreate(connection: SupportSQLiteDatabase): Unit {
      }

      override fun onOpen(connection: SupportSQLiteDatabase) {
        // Starts change tracking on each open, wrapping the raw database as a connection.
        this@MetricsDb_Impl.internalInitInvalidationTracker(SupportSQLiteConnection(connection))
      }

      override fun onPreMigrate(connection: SupportSQLiteDatabase): Unit {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(SupportSQLiteConnection(connection))
      }

      override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEvents.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsEvents.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsEvents.put("eventType", TableInfo.Column("eventType", "TEXT", true, 0, null, 1))
        _columnsEvents.put("data", TableInfo.Column("data", "INTEGER", false, 0, null, 1))
        _columnsEvents.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
        val _foreignKeysEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEvents: TableInfo = TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        // Reads the live table schema and compares it with the expected one; any difference fails
        // validation, and the message prints both.
        val _existingEvents: TableInfo = TableInfo.read(connection, "events")
        if (!_infoEvents.equals(_existingEvents)) {
          return RoomOpenHelper.ValidationResult(false, "events(com.moloco.sdk.acm.db.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b1f78eccdc6d7153084e9120766fe56b", "82d5e07fb1fc98c9c5bfa339c0f04693")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // Throws a NullPointerException if the configuration has no open helper factory.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _specsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _specsSet
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _result: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    // The DAO is registered with an empty list, so it needs no type converters.
    _result.put(MetricsDao::class.java, emptyList())
    return _result
  }

  /**
   * Returns the same lazily created DAO on every call.
   */
  public override fun metricsDao(): MetricsDao = _metricsDao.value
}
