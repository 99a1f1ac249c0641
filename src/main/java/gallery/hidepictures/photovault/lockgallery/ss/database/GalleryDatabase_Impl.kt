/*
 * Supplies the Room database behind the DAO accessors. Its open helper creates the full current
 * schema on a fresh file, hands older files to the builder's migrations, checks that every
 * expected table exists, and turns on foreign keys at each open. Each accessor reads a lazily
 * built implementation bound to this database, so a DAO is made at most once and then shared by
 * all callers. TABLES drives creation order, reverse-order dropping, validation, invalidation
 * tracking and clearing, so a table left out of it is not validated, tracked or cleared.
 */
package gallery.hidepictures.photovault.lockgallery.ss.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dispatch4.ImageStoryDao
import app.dispatch4.PictureSignatureDao
import app.dispatch4.PictureSignatureDaoImpl
import app.media.query.AlbumDao
import app.media.query.ArrangeDeleteDao
import app.media.query.ArrangeDeleteDaoImpl
import app.media.query.DirectoryDaoImpl
import app.media.query.MediaDao
import app.media.query.MediaDaoImpl
import app.media.query.PendingOpsApi
import app.media.query.PendingOpsDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.CreateDirectoryDaoImpl
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DirectoryDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDaoImpl
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDaoImpl
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FolderDao
import kotlin.reflect.KClass
import stories.StoryDao

/**
 * The implementation that Room.databaseBuilder finds by name (GalleryDatabase + "_Impl"). Room's
 * annotation processor does not run in this build, so this class does by hand what it would
 * generate: it creates the schema of version [GalleryDatabase.VERSION] on a new file, lets
 * RoomOpenHelper run the builder's migrations on an old one, and builds each DAO once, on first
 * use.
 */
class GalleryDatabase_Impl : GalleryDatabase() {

    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls still
     * build a single MediaDaoImpl. The same holds for every Lazy field below.
     */
    private val mediaDaoImpl: Lazy<MediaDaoImpl> = lazy { MediaDaoImpl(this) }

    private val dateTakenDaoImpl: Lazy<DateTakenDaoImpl> = lazy { DateTakenDaoImpl(this) }

    override fun mediaDao(): MediaDao = mediaDaoImpl.value

    override fun dateTakenDao(): DateTakenDao = dateTakenDaoImpl.value

    /**
     * One DirectoryDaoImpl backs both albumDao() and folderDao(), so the two accessors return the
     * same object.
     */
    private val albumDaoImpl: Lazy<DirectoryDaoImpl> = lazy { DirectoryDaoImpl(this) }

    override fun albumDao(): AlbumDao = albumDaoImpl.value

    override fun folderDao(): FolderDao = albumDaoImpl.value

    /**
     * This CreateDirectoryDaoImpl is what directoryCreateDao() returns as the DirectoryDao; it is
     * separate from the DirectoryDaoImpl above.
     */
    private val directoryDaoImpl: Lazy<CreateDirectoryDaoImpl> = lazy { CreateDirectoryDaoImpl(this) }

    private val favoritesDaoImpl: Lazy<FavoritesDaoImpl> = lazy { FavoritesDaoImpl(this) }

    override fun favoritesDao(): FavoritesDao = favoritesDaoImpl.value

    private val arrangeDeleteDaoImpl: Lazy<ArrangeDeleteDaoImpl> = lazy { ArrangeDeleteDaoImpl(this) }

    override fun arrangeDeleteDao(): ArrangeDeleteDao = arrangeDeleteDaoImpl.value

    private val pictureSignatureDaoImpl: Lazy<PictureSignatureDaoImpl> = lazy { PictureSignatureDaoImpl(this) }

    override fun pictureSignatureDao(): PictureSignatureDao = pictureSignatureDaoImpl.value

    override fun directoryCreateDao(): DirectoryDao = directoryDaoImpl.value

    /**
     * PendingOpsDao is constructed here directly and handed out as PendingOpsApi.
     */
    private val vaultPendingOpDaoImpl: Lazy<PendingOpsDao> = lazy { PendingOpsDao(this) }

    override fun vaultPendingOpDao(): PendingOpsApi = vaultPendingOpDaoImpl.value

    private val storyDaoImpl: Lazy<ImageStoryDao> = lazy { ImageStoryDao(this) }

    override fun storyDao(): StoryDao = storyDaoImpl.value

    /**
     * Wraps the schema callbacks in a RoomOpenHelper. On each open it compares the identity hash
     * stored in room_master_table with IDENTITY_HASH or LEGACY_HASH. On a version change it runs
     * the builder's migrations, then onValidateSchema.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // VERSION is the schema version the file is opened at; a file with a lower user_version
        // goes through the upgrade path.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Creates every table and index of the current schema. IF NOT EXISTS lets these
                // statements run against a file that already holds some of them.
                for (sql in CREATE_STATEMENTS) {
                    db.execSQL(sql)
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash is bound as an argument. INSERT OR REPLACE on the fixed id 42 keeps a
                // single identity row, so running creation again overwrites the hash instead of
                // adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf<Any>(IDENTITY_HASH))
            }

            // RoomOpenHelper calls this when it rebuilds instead of migrating, then calls
            // createAllTables, so every stored row is lost.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Children first: picture_signature and vault_pending_ops point at media.
                for (table in TABLES.reversed()) {
                    // IF EXISTS lets a partly built file be dropped without error.
                    db.execSQL("DROP TABLE IF EXISTS `$table`")
                }
            }

            // Runs after the tables are created on a new file; nothing is seeded.
            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The signature and pending-operation rows cascade with their media row.
                db.execSQL("PRAGMA foreign_keys = ON")
                // Lets the tracker from createInvalidationTracker set up its state on this
                // connection, so observers see writes to the tables in TABLES.
                internalInitInvalidationTracker(db)
            }

            // No work runs before or after a migration; the builder's Migration objects make all
            // the schema changes.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            /**
             * Every table the DAOs read must be there after create or migration; a missing one
             * means a migration path was not taken, which Room reports instead of failing later.
             */
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Collects every table name SQLite lists, room_master_table included. Only names
                // are compared, not columns or indexes.
                val found = HashSet<String>()
                db.query("SELECT name FROM sqlite_master WHERE type = ?", arrayOf<Any>("table")).use { cursor ->
                    while (cursor.moveToNext()) {
                        found.add(cursor.getString(0))
                    }
                }
                // Example: if sqlite_master lacks image_story, missing is [image_story] and the
                // result fails with "gallery.db lacks the tables [image_story]", which
                // RoomOpenHelper raises as an error.
                val missing = TABLES.filter { it !in found }
                return if (missing.isEmpty()) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "gallery.db lacks the tables $missing")
                }
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        // Reuses the builder's context and file name. The callback ties the schema steps above to
        // SQLite's open, create and upgrade events.
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        // The !! throws a NullPointerException if the configuration carries no open-helper
        // factory.
        return config.sqliteOpenHelperFactory!!.create(helperConfig)
    }

    /**
     * Maps no shadow tables and no views, and observes every name in TABLES, so a write to any of
     * them notifies that table's observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(), HashMap<String, Set<String>>(), *TABLES.toTypedArray())

    override fun clearAllTables() {
        // true tells Room the schema has foreign keys, since picture_signature and
        // vault_pending_ops reference media. Room relaxes them while it deletes every row of each
        // listed table; the tables themselves remain.
        performClear(true, *TABLES.toTypedArray())
    }

    /** None of the DAOs takes a type converter. */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // LinkedHashMap keeps insertion order. Each of the ten DAO interfaces maps to an empty
        // list, so the builder is asked for no converter.
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[MediaDao::class] = emptyList()
        map[DateTakenDao::class] = emptyList()
        map[AlbumDao::class] = emptyList()
        map[FolderDao::class] = emptyList()
        map[DirectoryDao::class] = emptyList()
        map[FavoritesDao::class] = emptyList()
        map[ArrangeDeleteDao::class] = emptyList()
        map[PictureSignatureDao::class] = emptyList()
        map[PendingOpsApi::class] = emptyList()
        map[StoryDao::class] = emptyList()
        return map
    }

    /**
     * The set is empty, so no AutoMigrationSpec class has to be supplied to the builder.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out androidx.room.migration.AutoMigrationSpec>> = HashSet()

    companion object {
        // Written into room_master_table at creation and checked by RoomOpenHelper on each open. A
        // file holding LEGACY_HASH instead is also accepted; any other stored hash fails the open.
        private const val IDENTITY_HASH = "6a1e3b0f0c9d4e1f8b7a2c5d9e3f4a60"
        private const val LEGACY_HASH = "1c7a278c1fed6ff5925d738883b43639"

        /** Parents before children, the order the tables are created in. */
        private val TABLES = listOf(
            "directories", "media", "widgets", "date_takens", "favorites", "private_folders",
            "similar_photo_group", "arrange_delete", "directories_create", "picture_signature",
            "image_story", "vault_pending_ops"
        )

        /** The schema of version 6: the version 2 tables plus what migrations 2 to 6 add. */
        private val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL, `always_show` INTEGER NOT NULL, `hasUnviewedUnlock` INTEGER NOT NULL DEFAULT 0)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)",
            "CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `original_full_path` TEXT NOT NULL, `folder_id` INTEGER, `parentKey` INTEGER, `storyRetrieveStatus` INTEGER NOT NULL DEFAULT 0, `typeName` TEXT NOT NULL DEFAULT '', `lngValue` REAL NOT NULL DEFAULT 0, `hasLocation` INTEGER NOT NULL DEFAULT 0, `has_address` INTEGER NOT NULL DEFAULT 0, `latValue` REAL NOT NULL DEFAULT 0, `addressCity` TEXT NOT NULL DEFAULT '', `addressCityId` INTEGER NOT NULL DEFAULT 0, `unlockTime` INTEGER NOT NULL DEFAULT 0, `isViewedAfterUnlock` INTEGER NOT NULL DEFAULT 0, `unlockedFromPrivate` INTEGER NOT NULL DEFAULT 0, `recoveryAbnormal` INTEGER NOT NULL DEFAULT 0, `seen_time` INTEGER NOT NULL DEFAULT 0)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)",
            "CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)",
            "CREATE TABLE IF NOT EXISTS `date_takens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `date_taken` INTEGER NOT NULL, `last_fixed` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_date_takens_full_path` ON `date_takens` (`full_path`)",
            "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_full_path` ON `favorites` (`full_path`)",
            "CREATE TABLE IF NOT EXISTS `private_folders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `thumbnail` TEXT NOT NULL, `name` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `similar_photo_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `size` INTEGER NOT NULL, `group_id` INTEGER NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_similar_photo_group_full_path` ON `similar_photo_group` (`full_path`)",
            "CREATE TABLE IF NOT EXISTS `arrange_delete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT, `path` TEXT NOT NULL, `lastAddTime` INTEGER, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_arrange_delete_path` ON `arrange_delete` (`path`)",
            "CREATE TABLE IF NOT EXISTS `directories_create` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createDirectoryPath` TEXT NOT NULL, `isHide` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_create_createDirectoryPath` ON `directories_create` (`createDirectoryPath`)",
            "CREATE TABLE IF NOT EXISTS `picture_signature` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediumId` INTEGER NOT NULL DEFAULT 0, `mediumPath` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `primaryObject` TEXT NOT NULL, `primaryObjectConfidence` REAL NOT NULL, `secondaryObject` TEXT NOT NULL, `secondaryObjectConfidence` REAL NOT NULL, `allObjects` TEXT NOT NULL, `primaryLabel` TEXT NOT NULL, `primaryLabelConfidence` REAL NOT NULL, `secondaryLabel` TEXT NOT NULL, `secondaryLabelConfidence` REAL NOT NULL, `allLabels` TEXT NOT NULL, `extraInfo` TEXT NOT NULL, `objectVersion` INTEGER NOT NULL, `labelVersion` INTEGER NOT NULL, FOREIGN KEY(`mediumId`) REFERENCES `media`(`id`) ON UPDATE CASCADE ON DELETE CASCADE)",
            "CREATE INDEX IF NOT EXISTS `index_picture_signature_mediumId` ON `picture_signature` (`mediumId`)",
            "CREATE TABLE IF NOT EXISTS `image_story` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storyId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `matchDate` INTEGER NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `priority` INTEGER NOT NULL, `primaryCategory` INTEGER NOT NULL, `secondaryCategory` INTEGER NOT NULL, `materialList` TEXT NOT NULL, `playList` TEXT NOT NULL, `musicKey` TEXT NOT NULL, `cover` TEXT NOT NULL, `recommendStatus` INTEGER NOT NULL, `recommendedDate` INTEGER NOT NULL, `generation` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `favoriteTime` INTEGER NOT NULL DEFAULT 0, `filterName` TEXT NOT NULL, `titleLocation` INTEGER NOT NULL, `allLabels` TEXT, `extra` TEXT NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_image_story_storyId` ON `image_story` (`storyId`)",
            "CREATE TABLE IF NOT EXISTS `vault_pending_ops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `media_id` INTEGER NOT NULL, `op_type` TEXT NOT NULL, `source_path` TEXT NOT NULL, `target_path` TEXT NOT NULL, `state` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `batch_id` TEXT NOT NULL, `extra` TEXT, FOREIGN KEY(`media_id`) REFERENCES `media`(`id`) ON UPDATE CASCADE ON DELETE CASCADE)",
            "CREATE INDEX IF NOT EXISTS `index_vault_pending_ops_media_id` ON `vault_pending_ops` (`media_id`)",
            "CREATE INDEX IF NOT EXISTS `index_vault_pending_ops_op_type_state` ON `vault_pending_ops` (`op_type`, `state`)"
        )
    }
}
