/*
 * Describes the database schema for twelve tables and lets an opener build, drop and check that
 * schema over a SQLiteConnection. createAllTables issues the DDL for every table and index, then
 * records an identity hash in room_master_table. onOpen turns on foreign-key enforcement before
 * the database's own setup runs. onValidateSchema rebuilds, column by column, the table shape the
 * code expects and compares it with what the live file reports, stopping at the first table that
 * differs. The DDL strings and the expected TableInfo objects describe the same schema twice, so
 * any change to one must be made to the other in the same way.
 */
package database.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl

/**
 * Binds the schema delegate to one database instance, which onOpen uses. The constructor passes
 * schema version 5 and two identity strings to RoomOpenDelegate. The first string is the same
 * literal that createAllTables writes into room_master_table, so the two must be changed together
 * or the stored value and the expected value will stop matching.
 */
class GalleryDatabaseCallback(
    val database: GalleryDatabase_Impl,
) : RoomOpenDelegate(
    5,
    "34a8af70d1c86718ebf888ab8a8f8cce",
    "c1b32bafa11c83e567abac1f4c810520",
) {
    /**
     * Runs on a fresh database and creates the twelve tables, their indices and the master row in
     * one fixed sequence. Every statement uses IF NOT EXISTS, so a second run over a complete
     * schema adds nothing. The column lists here must match the expectations in onValidateSchema
     * exactly, down to type, nullability and index names.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // The unique index on path is created right after this, so inserting two directories rows
        // with the same path fails unless the statement asks for a conflict strategy. The id
        // column lacks NOT NULL, which is why validation expects notNull false for it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL, `always_show` INTEGER NOT NULL, `hasUnviewedUnlock` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)")
        // Only folder_id and parentKey may hold NULL. Every other media column must be given a
        // value on insert because none has a DEFAULT. The id column here is the target that both
        // picture_signature and vault_pending_ops point to through their foreign keys.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `original_full_path` TEXT NOT NULL, `folder_id` INTEGER, `parentKey` INTEGER, `storyRetrieveStatus` INTEGER NOT NULL, `typeName` TEXT NOT NULL, `lngValue` REAL NOT NULL, `hasLocation` INTEGER NOT NULL, `has_address` INTEGER NOT NULL, `latValue` REAL NOT NULL, `addressCity` TEXT NOT NULL, `addressCityId` INTEGER NOT NULL, `unlockTime` INTEGER NOT NULL, `isViewedAfterUnlock` INTEGER NOT NULL, `unlockedFromPrivate` INTEGER NOT NULL, `recoveryAbnormal` INTEGER NOT NULL)")
        // Makes full_path unique across media, so a file path can have at most one media row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)")
        // Each widget_id may appear once, enforced by the unique index on the next line.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)")
        // Keyed uniquely by full_path, the same way media is, so each path has at most one
        // date_takens row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `date_takens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `date_taken` INTEGER NOT NULL, `last_fixed` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_takens_full_path` ON `date_takens` (`full_path`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_full_path` ON `favorites` (`full_path`)")
        // The only table created here with no index at all. Validation matches this with an empty
        // index set, so adding an index in DDL alone would make validation fail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `private_folders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `thumbnail` TEXT NOT NULL, `name` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)")
        // Unlike the other path columns, full_path here gets a plain, non-unique index, so several
        // rows, for example under different group_id values, may share one path.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `similar_photo_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `size` INTEGER NOT NULL, `group_id` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_similar_photo_group_full_path` ON `similar_photo_group` (`full_path`)")
        // filename, lastAddTime and the three otherValueStr columns are nullable, while the
        // otherValueInt and otherValueLong columns are NOT NULL with no default, so inserts must
        // always supply those four.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `arrange_delete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT, `path` TEXT NOT NULL, `lastAddTime` INTEGER, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_arrange_delete_path` ON `arrange_delete` (`path`)")
        // Same layout of spare otherValue columns as arrange_delete. The unique index below keys
        // rows by createDirectoryPath.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `directories_create` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createDirectoryPath` TEXT NOT NULL, `isHide` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_create_createDirectoryPath` ON `directories_create` (`createDirectoryPath`)")
        // uid is declared NOT NULL explicitly, so its validated notNull is true, unlike the id
        // columns of most other tables. A row that omits mediumId gets 0, and with foreign keys
        // on, that value is then checked against media.id. Deleting a media row removes its
        // signatures, and changing its id rewrites mediumId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `picture_signature` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediumId` INTEGER NOT NULL DEFAULT 0, `mediumPath` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `primaryObject` TEXT NOT NULL, `primaryObjectConfidence` REAL NOT NULL, `secondaryObject` TEXT NOT NULL, `secondaryObjectConfidence` REAL NOT NULL, `allObjects` TEXT NOT NULL, `primaryLabel` TEXT NOT NULL, `primaryLabelConfidence` REAL NOT NULL, `secondaryLabel` TEXT NOT NULL, `secondaryLabelConfidence` REAL NOT NULL, `allLabels` TEXT NOT NULL, `extraInfo` TEXT NOT NULL, `objectVersion` INTEGER NOT NULL, `labelVersion` INTEGER NOT NULL, FOREIGN KEY(`mediumId`) REFERENCES `media`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Indexes the child side of the foreign key, so cascades from media and lookups by
        // mediumId can find rows without scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_picture_signature_mediumId` ON `picture_signature` (`mediumId`)")
        // id carries NOT NULL like picture_signature.uid, so validation expects notNull true here.
        // Only subTitle and allLabels may be NULL. storyId gets a non-unique index, so many rows
        // can share one storyId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `image_story` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storyId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `matchDate` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `primaryCategory` INTEGER NOT NULL, `secondaryCategory` INTEGER NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `materialList` TEXT NOT NULL, `playList` TEXT NOT NULL, `musicKey` TEXT NOT NULL, `cover` TEXT NOT NULL, `recommendStatus` INTEGER NOT NULL, `recommendedDate` INTEGER NOT NULL, `generation` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `favoriteTime` INTEGER NOT NULL, `filterName` TEXT NOT NULL, `titleLocation` INTEGER NOT NULL, `allLabels` TEXT, `extra` TEXT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_image_story_storyId` ON `image_story` (`storyId`)")
        // Each pending op belongs to one media row. The foreign key cascades deletes and id
        // updates from media, so removing a medium also removes its queued ops, but only while
        // foreign_keys is on, which onOpen ensures.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vault_pending_ops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `media_id` INTEGER NOT NULL, `op_type` TEXT NOT NULL, `source_path` TEXT NOT NULL, `target_path` TEXT NOT NULL, `state` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `batch_id` TEXT NOT NULL, `extra` TEXT, FOREIGN KEY(`media_id`) REFERENCES `media`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_vault_pending_ops_media_id` ON `vault_pending_ops` (`media_id`)")
        // The composite (op_type, state) index serves queries that filter by op_type alone or by
        // op_type and state together. Because of SQLite's leftmost-prefix rule, a query on state
        // alone cannot use it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_vault_pending_ops_op_type_state` ON `vault_pending_ops` (`op_type`, `state`)")
        // Bookkeeping table that holds the schema identity. It is not dropped by dropAllTables and
        // not checked by onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one master row, so rerunning this
        // overwrites the hash instead of adding a second row. The literal equals the constructor's
        // first identity string.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34a8af70d1c86718ebf888ab8a8f8cce')")
    }

    /**
     * Drops the twelve schema tables but leaves room_master_table in place. SQLite drops each
     * table's indices along with the table, so no DROP INDEX is needed. A caller is expected to
     * follow this with createAllTables to rebuild.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `directories`")
        connection.execSQL("DROP TABLE IF EXISTS `media`")
        connection.execSQL("DROP TABLE IF EXISTS `widgets`")
        connection.execSQL("DROP TABLE IF EXISTS `date_takens`")
        connection.execSQL("DROP TABLE IF EXISTS `favorites`")
        connection.execSQL("DROP TABLE IF EXISTS `private_folders`")
        connection.execSQL("DROP TABLE IF EXISTS `similar_photo_group`")
        connection.execSQL("DROP TABLE IF EXISTS `arrange_delete`")
        connection.execSQL("DROP TABLE IF EXISTS `directories_create`")
        // picture_signature and vault_pending_ops reference media through foreign keys. With
        // enforcement on, SQLite handles rows that still point at a dropped parent through those
        // keys' ON DELETE actions.
        connection.execSQL("DROP TABLE IF EXISTS `picture_signature`")
        connection.execSQL("DROP TABLE IF EXISTS `image_story`")
        connection.execSQL("DROP TABLE IF EXISTS `vault_pending_ops`")
    }

    /**
     * Nothing extra runs after creation; all schema work happens in createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) { }

    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Passes the same open connection to the database's internalInitInvalidationTracker, which
        // is why the delegate keeps a reference to the database.
        database.internalInitInvalidationTracker(connection)
    }

    /**
     * No work before migrations run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) { }

    /**
     * Runs after migrations complete. None of the tables created here are FTS virtual tables, so
     * this call has nothing of this schema's own to remove, but it stays in the post-migrate step.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the twelve tables in the same order they are created. For each table it builds the
     * expected TableInfo from literal column, foreign-key and index sets, reads the actual one
     * with TableInfo.read, and returns a failing ValidationResult as soon as one differs. Tables
     * after the first mismatch are never read, so only one problem is reported per call.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Keys are column names. Each TableInfo.Column takes name, declared type, notNull,
        // primary-key position (1 for the key column, 0 otherwise), default value and origin.
        // Every value here must agree with the DDL in createAllTables.
        val _columnsDirectories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is false because the DDL declares id INTEGER PRIMARY KEY AUTOINCREMENT without
        // NOT NULL. If NOT NULL were added to the DDL only, the table read back would report true
        // and this check would fail.
        _columnsDirectories.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("filename", TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("media_count", TableInfo.Column("media_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("last_modified", TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("date_taken", TableInfo.Column("date_taken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("location", TableInfo.Column("location", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("media_types", TableInfo.Column("media_types", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("sort_value", TableInfo.Column("sort_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("always_show", TableInfo.Column("always_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectories.put("hasUnviewedUnlock", TableInfo.Column("hasUnviewedUnlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty set is itself an expectation. A table that actually had a foreign key would
        // not equal one built with this set.
        val _foreignKeysDirectories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDirectories: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expects a unique index named index_directories_path on path in ascending order. The
        // name, the unique flag and the column list all have to match the CREATE UNIQUE INDEX in
        // createAllTables.
        _indicesDirectories.add(TableInfo.Index("index_directories_path", true, listOf("path"), listOf("ASC")))
        val _infoDirectories: TableInfo = TableInfo("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories)
        // Reads the table's real columns, foreign keys and indices from the connection, so this
        // reflects the file on disk, whatever the DDL says.
        val _existingDirectories: TableInfo = TableInfo.read(connection, "directories")
        // A single differing column type, nullability flag, default, key or index is enough to
        // fail, for example path stored as nullable would make notNull false on the found side.
        if (!_infoDirectories.equals(_existingDirectories)) {
            // The message names the table and its mapped class, then prints both TableInfo values,
            // so a maintainer can compare Expected and Found field by field.
            return ValidationResult(false, "directories(gallery.hidepictures.photovault.lockgallery.ss.models.Directory).\n" +
                    " Expected:\n" + _infoDirectories + "\n" +
                    " Found:\n" + _existingDirectories)
        }
        // Twenty-seven expected columns, one per column in the media DDL. Adding a column to media
        // means adding it in both places.
        val _columnsMedia: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMedia.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("filename", TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("full_path", TableInfo.Column("full_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("parent_path", TableInfo.Column("parent_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("last_modified", TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("date_taken", TableInfo.Column("date_taken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("video_duration", TableInfo.Column("video_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("deleted_ts", TableInfo.Column("deleted_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("is_private", TableInfo.Column("is_private", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("original_full_path", TableInfo.Column("original_full_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // folder_id and parentKey are the only nullable media columns, and so the only two with
        // notNull false apart from id.
        _columnsMedia.put("folder_id", TableInfo.Column("folder_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("parentKey", TableInfo.Column("parentKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("storyRetrieveStatus", TableInfo.Column("storyRetrieveStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("typeName", TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("lngValue", TableInfo.Column("lngValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("hasLocation", TableInfo.Column("hasLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("has_address", TableInfo.Column("has_address", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("latValue", TableInfo.Column("latValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("addressCity", TableInfo.Column("addressCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("addressCityId", TableInfo.Column("addressCityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("unlockTime", TableInfo.Column("unlockTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("isViewedAfterUnlock", TableInfo.Column("isViewedAfterUnlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("unlockedFromPrivate", TableInfo.Column("unlockedFromPrivate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("recoveryAbnormal", TableInfo.Column("recoveryAbnormal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // media itself has no foreign keys. It is only the parent side for picture_signature and
        // vault_pending_ops, which is checked in their own blocks.
        val _foreignKeysMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMedia: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMedia.add(TableInfo.Index("index_media_full_path", true, listOf("full_path"), listOf("ASC")))
        val _infoMedia: TableInfo = TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia)
        val _existingMedia: TableInfo = TableInfo.read(connection, "media")
        if (!_infoMedia.equals(_existingMedia)) {
            return ValidationResult(false, "media(gallery.hidepictures.photovault.lockgallery.ss.models.Medium).\n" +
                    " Expected:\n" + _infoMedia + "\n" +
                    " Found:\n" + _existingMedia)
        }
        // Same pattern as directories: three columns and a single unique index on widget_id.
        val _columnsWidgets: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWidgets.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgets.put("widget_id", TableInfo.Column("widget_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgets.put("folder_path", TableInfo.Column("folder_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidgets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWidgets: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWidgets.add(TableInfo.Index("index_widgets_widget_id", true, listOf("widget_id"), listOf("ASC")))
        val _infoWidgets: TableInfo = TableInfo("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets)
        val _existingWidgets: TableInfo = TableInfo.read(connection, "widgets")
        if (!_infoWidgets.equals(_existingWidgets)) {
            return ValidationResult(false, "widgets(gallery.hidepictures.photovault.lockgallery.ss.models.Widget).\n" +
                    " Expected:\n" + _infoWidgets + "\n" +
                    " Found:\n" + _existingWidgets)
        }
        // Mirrors the date_takens DDL, with a unique full_path index.
        val _columnsDateTakens: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDateTakens.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDateTakens.put("full_path", TableInfo.Column("full_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDateTakens.put("filename", TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDateTakens.put("parent_path", TableInfo.Column("parent_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDateTakens.put("date_taken", TableInfo.Column("date_taken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDateTakens.put("last_fixed", TableInfo.Column("last_fixed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDateTakens: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDateTakens: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDateTakens.add(TableInfo.Index("index_date_takens_full_path", true, listOf("full_path"), listOf("ASC")))
        val _infoDateTakens: TableInfo = TableInfo("date_takens", _columnsDateTakens, _foreignKeysDateTakens, _indicesDateTakens)
        val _existingDateTakens: TableInfo = TableInfo.read(connection, "date_takens")
        if (!_infoDateTakens.equals(_existingDateTakens)) {
            return ValidationResult(false, "date_takens(gallery.hidepictures.photovault.lockgallery.ss.models.DateTaken).\n" +
                    " Expected:\n" + _infoDateTakens + "\n" +
                    " Found:\n" + _existingDateTakens)
        }
        // Mirrors the favorites DDL, also keyed uniquely by full_path.
        val _columnsFavorites: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavorites.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("full_path", TableInfo.Column("full_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("filename", TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("parent_path", TableInfo.Column("parent_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavorites: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavorites: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFavorites.add(TableInfo.Index("index_favorites_full_path", true, listOf("full_path"), listOf("ASC")))
        val _infoFavorites: TableInfo = TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites)
        val _existingFavorites: TableInfo = TableInfo.read(connection, "favorites")
        if (!_infoFavorites.equals(_existingFavorites)) {
            return ValidationResult(false, "favorites(gallery.hidepictures.photovault.lockgallery.ss.models.Favorite).\n" +
                    " Expected:\n" + _infoFavorites + "\n" +
                    " Found:\n" + _existingFavorites)
        }
        // Seven columns, all NOT NULL except id.
        val _columnsPrivateFolders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPrivateFolders.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivateFolders.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivateFolders.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivateFolders.put("media_count", TableInfo.Column("media_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivateFolders.put("last_modified", TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivateFolders.put("media_types", TableInfo.Column("media_types", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivateFolders.put("sort_value", TableInfo.Column("sort_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPrivateFolders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Left empty to match the DDL, which creates no index for private_folders.
        val _indicesPrivateFolders: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPrivateFolders: TableInfo = TableInfo("private_folders", _columnsPrivateFolders, _foreignKeysPrivateFolders, _indicesPrivateFolders)
        val _existingPrivateFolders: TableInfo = TableInfo.read(connection, "private_folders")
        if (!_infoPrivateFolders.equals(_existingPrivateFolders)) {
            return ValidationResult(false, "private_folders(gallery.hidepictures.photovault.lockgallery.ss.models.PrivateFolder).\n" +
                    " Expected:\n" + _infoPrivateFolders + "\n" +
                    " Found:\n" + _existingPrivateFolders)
        }
        // Expects six columns, with group_id NOT NULL.
        val _columnsSimilarPhotoGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSimilarPhotoGroup.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimilarPhotoGroup.put("filename", TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimilarPhotoGroup.put("full_path", TableInfo.Column("full_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimilarPhotoGroup.put("last_modified", TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimilarPhotoGroup.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSimilarPhotoGroup.put("group_id", TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSimilarPhotoGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSimilarPhotoGroup: MutableSet<TableInfo.Index> = mutableSetOf()
        // The second argument is false here because the DDL uses CREATE INDEX without UNIQUE.
        // Flipping either side alone breaks validation.
        _indicesSimilarPhotoGroup.add(TableInfo.Index("index_similar_photo_group_full_path", false, listOf("full_path"), listOf("ASC")))
        val _infoSimilarPhotoGroup: TableInfo = TableInfo("similar_photo_group", _columnsSimilarPhotoGroup, _foreignKeysSimilarPhotoGroup, _indicesSimilarPhotoGroup)
        val _existingSimilarPhotoGroup: TableInfo = TableInfo.read(connection, "similar_photo_group")
        if (!_infoSimilarPhotoGroup.equals(_existingSimilarPhotoGroup)) {
            return ValidationResult(false, "similar_photo_group(gallery.hidepictures.photovault.lockgallery.ss.models.SimilarPhoto).\n" +
                    " Expected:\n" + _infoSimilarPhotoGroup + "\n" +
                    " Found:\n" + _existingSimilarPhotoGroup)
        }
        // Nullable columns get notNull false to match the DDL: filename, lastAddTime and the three
        // otherValueStr columns.
        val _columnsArrangeDelete: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsArrangeDelete.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // filename is nullable here, while in most other tables filename is NOT NULL.
        _columnsArrangeDelete.put("filename", TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("lastAddTime", TableInfo.Column("lastAddTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("otherValueStr", TableInfo.Column("otherValueStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("otherValueStr1", TableInfo.Column("otherValueStr1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("otherValueStr2", TableInfo.Column("otherValueStr2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("otherValueInt", TableInfo.Column("otherValueInt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("otherValueInt1", TableInfo.Column("otherValueInt1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("otherValueInt2", TableInfo.Column("otherValueInt2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrangeDelete.put("otherValueLong", TableInfo.Column("otherValueLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArrangeDelete: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArrangeDelete: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesArrangeDelete.add(TableInfo.Index("index_arrange_delete_path", true, listOf("path"), listOf("ASC")))
        val _infoArrangeDelete: TableInfo = TableInfo("arrange_delete", _columnsArrangeDelete, _foreignKeysArrangeDelete, _indicesArrangeDelete)
        val _existingArrangeDelete: TableInfo = TableInfo.read(connection, "arrange_delete")
        if (!_infoArrangeDelete.equals(_existingArrangeDelete)) {
            return ValidationResult(false, "arrange_delete(gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete).\n" +
                    " Expected:\n" + _infoArrangeDelete + "\n" +
                    " Found:\n" + _existingArrangeDelete)
        }
        // Same spare-column layout as arrange_delete, keyed uniquely by createDirectoryPath.
        val _columnsDirectoriesCreate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDirectoriesCreate.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("createDirectoryPath", TableInfo.Column("createDirectoryPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("isHide", TableInfo.Column("isHide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("modifyTime", TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("otherValueStr", TableInfo.Column("otherValueStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("otherValueStr1", TableInfo.Column("otherValueStr1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("otherValueStr2", TableInfo.Column("otherValueStr2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("otherValueInt", TableInfo.Column("otherValueInt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("otherValueInt1", TableInfo.Column("otherValueInt1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("otherValueInt2", TableInfo.Column("otherValueInt2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoriesCreate.put("otherValueLong", TableInfo.Column("otherValueLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDirectoriesCreate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDirectoriesCreate: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDirectoriesCreate.add(TableInfo.Index("index_directories_create_createDirectoryPath", true, listOf("createDirectoryPath"), listOf("ASC")))
        val _infoDirectoriesCreate: TableInfo = TableInfo("directories_create", _columnsDirectoriesCreate, _foreignKeysDirectoriesCreate, _indicesDirectoriesCreate)
        val _existingDirectoriesCreate: TableInfo = TableInfo.read(connection, "directories_create")
        if (!_infoDirectoriesCreate.equals(_existingDirectoriesCreate)) {
            return ValidationResult(false, "directories_create(gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory).\n" +
                    " Expected:\n" + _infoDirectoriesCreate + "\n" +
                    " Found:\n" + _existingDirectoriesCreate)
        }
        // The only table whose expectations include a column default and a foreign key together.
        val _columnsPictureSignature: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull true for uid, matching the explicit NOT NULL in its DDL, with primary-key
        // position 1.
        _columnsPictureSignature.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is stored as the text "0" because the read side reports the DDL's DEFAULT 0
        // in text form, and the two must be equal.
        _columnsPictureSignature.put("mediumId", TableInfo.Column("mediumId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("mediumPath", TableInfo.Column("mediumPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("primaryObject", TableInfo.Column("primaryObject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("primaryObjectConfidence", TableInfo.Column("primaryObjectConfidence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("secondaryObject", TableInfo.Column("secondaryObject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("secondaryObjectConfidence", TableInfo.Column("secondaryObjectConfidence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("allObjects", TableInfo.Column("allObjects", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("primaryLabel", TableInfo.Column("primaryLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("primaryLabelConfidence", TableInfo.Column("primaryLabelConfidence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("secondaryLabel", TableInfo.Column("secondaryLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("secondaryLabelConfidence", TableInfo.Column("secondaryLabelConfidence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("allLabels", TableInfo.Column("allLabels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("extraInfo", TableInfo.Column("extraInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("objectVersion", TableInfo.Column("objectVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPictureSignature.put("labelVersion", TableInfo.Column("labelVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPictureSignature: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, local columns, and
        // referenced columns. Both actions must read CASCADE to match the DDL.
        _foreignKeysPictureSignature.add(TableInfo.ForeignKey("media", "CASCADE", "CASCADE", listOf("mediumId"), listOf("id")))
        val _indicesPictureSignature: MutableSet<TableInfo.Index> = mutableSetOf()
        // Non-unique, ascending index on mediumId, matching the plain CREATE INDEX.
        _indicesPictureSignature.add(TableInfo.Index("index_picture_signature_mediumId", false, listOf("mediumId"), listOf("ASC")))
        val _infoPictureSignature: TableInfo = TableInfo("picture_signature", _columnsPictureSignature, _foreignKeysPictureSignature, _indicesPictureSignature)
        val _existingPictureSignature: TableInfo = TableInfo.read(connection, "picture_signature")
        if (!_infoPictureSignature.equals(_existingPictureSignature)) {
            return ValidationResult(false, "picture_signature(com.selvovan.room.bean.story.PictureSignature).\n" +
                    " Expected:\n" + _infoPictureSignature + "\n" +
                    " Found:\n" + _existingPictureSignature)
        }
        // Twenty-two expected columns, where subTitle and allLabels are the only nullable ones.
        val _columnsImageStory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull true here because the image_story DDL declares id NOT NULL.
        _columnsImageStory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("storyId", TableInfo.Column("storyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("matchDate", TableInfo.Column("matchDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("primaryCategory", TableInfo.Column("primaryCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("secondaryCategory", TableInfo.Column("secondaryCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // subTitle is nullable and so expects notNull false.
        _columnsImageStory.put("subTitle", TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("materialList", TableInfo.Column("materialList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("playList", TableInfo.Column("playList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("musicKey", TableInfo.Column("musicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("recommendStatus", TableInfo.Column("recommendStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("recommendedDate", TableInfo.Column("recommendedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("generation", TableInfo.Column("generation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("favoriteTime", TableInfo.Column("favoriteTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("filterName", TableInfo.Column("filterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("titleLocation", TableInfo.Column("titleLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("allLabels", TableInfo.Column("allLabels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageStory.put("extra", TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImageStory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesImageStory: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesImageStory.add(TableInfo.Index("index_image_story_storyId", false, listOf("storyId"), listOf("ASC")))
        val _infoImageStory: TableInfo = TableInfo("image_story", _columnsImageStory, _foreignKeysImageStory, _indicesImageStory)
        val _existingImageStory: TableInfo = TableInfo.read(connection, "image_story")
        if (!_infoImageStory.equals(_existingImageStory)) {
            return ValidationResult(false, "image_story(com.selvovan.room.bean.story.ImageStory).\n" +
                    " Expected:\n" + _infoImageStory + "\n" +
                    " Found:\n" + _existingImageStory)
        }
        // The last table checked. If it passes, the whole schema matches.
        val _columnsVaultPendingOps: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull false, the same as the id columns declared without NOT NULL.
        _columnsVaultPendingOps.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVaultPendingOps.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVaultPendingOps.put("op_type", TableInfo.Column("op_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVaultPendingOps.put("source_path", TableInfo.Column("source_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVaultPendingOps.put("target_path", TableInfo.Column("target_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVaultPendingOps.put("state", TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVaultPendingOps.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVaultPendingOps.put("batch_id", TableInfo.Column("batch_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVaultPendingOps.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVaultPendingOps: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascades from media.id to media_id on both delete and update, mirroring the FOREIGN KEY
        // clause in the DDL.
        _foreignKeysVaultPendingOps.add(TableInfo.ForeignKey("media", "CASCADE", "CASCADE", listOf("media_id"), listOf("id")))
        val _indicesVaultPendingOps: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesVaultPendingOps.add(TableInfo.Index("index_vault_pending_ops_media_id", false, listOf("media_id"), listOf("ASC")))
        // The column list and the order list run in parallel, one ASC per column. Here op_type
        // comes first and then state, in that order.
        _indicesVaultPendingOps.add(TableInfo.Index("index_vault_pending_ops_op_type_state", false, listOf("op_type", "state"), listOf("ASC", "ASC")))
        val _infoVaultPendingOps: TableInfo = TableInfo("vault_pending_ops", _columnsVaultPendingOps, _foreignKeysVaultPendingOps, _indicesVaultPendingOps)
        val _existingVaultPendingOps: TableInfo = TableInfo.read(connection, "vault_pending_ops")
        if (!_infoVaultPendingOps.equals(_existingVaultPendingOps)) {
            return ValidationResult(false, "vault_pending_ops(gallery.hidepictures.photovault.lockgallery.ss.models.VaultPendingOp).\n" +
                    " Expected:\n" + _infoVaultPendingOps + "\n" +
                    " Found:\n" + _existingVaultPendingOps)
        }
        // Reached only when all twelve tables matched their expected shapes. No message is needed,
        // so it is null.
        return ValidationResult(true, null)
    }
}
