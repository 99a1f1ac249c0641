/*
 * Declares the app's Room database: one abstract DAO accessor per table, a process-wide singleton,
 * and the migrations that bring an older file up to VERSION. getInstance builds the database once
 * from the application context under a class lock and registers five migrations, so a file at any
 * version from 1 to 5 is upgraded one step at a time, in order. The migrations only issue SQL and
 * copy no rows, and the 4 to 5 step discards the old contents of vault_pending_ops. The instance
 * setter lets callers drop the singleton so that the next getInstance reopens the file.
 */
package gallery.hidepictures.photovault.lockgallery.ss.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dispatch4.PictureSignatureDao
import app.media.query.AlbumDao
import app.media.query.ArrangeDeleteDao
import app.media.query.MediaDao
import app.media.query.PendingOpsApi
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DirectoryDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FolderDao
import stories.StoryDao

/**
 * Each accessor below is abstract; the generated subclass implements them, and all of them work on
 * this database's single SQLite file.
 */
abstract class GalleryDatabase : RoomDatabase() {

    /** Rows of the `media` table: every photo and video the scans found, with its flags. */
    abstract fun mediaDao(): MediaDao

    /** Taken dates resolved once and kept by path, the `date_takens` table. */
    abstract fun dateTakenDao(): DateTakenDao

    /** The folder cache of the main screen, the `directories` table. */
    abstract fun albumDao(): AlbumDao

    /** The same `directories` rows, through the names the folder scans use. */
    abstract fun folderDao(): FolderDao

    /** Favorite files by path, the `favorites` table. */
    abstract fun favoritesDao(): FavoritesDao

    /** Files the organize screen set aside for deletion, the `arrange_delete` table. */
    abstract fun arrangeDeleteDao(): ArrangeDeleteDao

    /** What the story maker recognised in each picture, the `picture_signature` table. */
    abstract fun pictureSignatureDao(): PictureSignatureDao

    /** Folders the user created in the app, the `directories_create` table. */
    abstract fun directoryCreateDao(): DirectoryDao

    /** The journal of vault operations in flight, the `vault_pending_ops` table. */
    abstract fun vaultPendingOpDao(): PendingOpsApi

    /** The stories the story maker built, the `image_story` table. */
    abstract fun storyDao(): StoryDao

    companion object {
        /** The schema version that [GalleryDatabase_Impl] creates; each step up has a migration below. */
        const val VERSION = 6

        /**
         * Volatile makes a value written under the lock in getInstance visible to the unlocked
         * first read on other threads.
         */
        @Volatile
        private var INSTANCE: GalleryDatabase? = null

        /**
         * The built singleton, or null before the first getInstance. Setting null (after the
         * database file was wiped) makes the next getInstance open it anew.
         */
        @JvmStatic
        var instance: GalleryDatabase?
            get() = INSTANCE
            set(value) {
                // Only the reference changes here; this setter takes no lock and does not close
                // the old database.
                INSTANCE = value
            }

        /**
         * Version 2 adds two tables, each with a unique index on its path column, so SQLite
         * rejects a second row with the same path.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the step run without failing on a file where the table is
                // already present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `arrange_delete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT, `path` TEXT NOT NULL, `lastAddTime` INTEGER, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_arrange_delete_path` ON `arrange_delete` (`path`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `directories_create` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createDirectoryPath` TEXT NOT NULL, `isHide` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_create_createDirectoryPath` ON `directories_create` (`createDirectoryPath`)")
            }
        }

        /**
         * Version 3 adds location and story columns to media and creates the picture_signature and
         * image_story tables.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Alter media table
                db.execSQL("ALTER TABLE `media` ADD COLUMN `storyRetrieveStatus` INTEGER NOT NULL DEFAULT 0")
                // SQLite accepts a NOT NULL column added by ALTER TABLE only when it has a
                // non-null default. Each existing media row therefore gets 0, 0.0 or an empty
                // string, so a row scanned before the upgrade reads latValue 0, lngValue 0 and
                // hasLocation 0.
                db.execSQL("ALTER TABLE `media` ADD COLUMN `typeName` TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `media` ADD COLUMN `lngValue` REAL NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `media` ADD COLUMN `hasLocation` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `media` ADD COLUMN `has_address` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `media` ADD COLUMN `latValue` REAL NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `media` ADD COLUMN `addressCity` TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `media` ADD COLUMN `addressCityId` INTEGER NOT NULL DEFAULT 0")

                // 用于记录图片签名信息
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `picture_signature` (
            `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
             `mediumId` INTEGER NOT NULL DEFAULT 0, 
             `mediumPath` TEXT NOT NULL, 
             `createTime` INTEGER NOT NULL, 
             `primaryObject` TEXT NOT NULL, 
             `primaryObjectConfidence` REAL NOT NULL, 
             `secondaryObject` TEXT NOT NULL, 
             `secondaryObjectConfidence` REAL NOT NULL, 
             `allObjects` TEXT NOT NULL,
             `primaryLabel` TEXT NOT NULL, 
             `primaryLabelConfidence` REAL NOT NULL, 
             `secondaryLabel` TEXT NOT NULL, 
             `secondaryLabelConfidence` REAL NOT NULL, 
             `allLabels` TEXT NOT NULL, 
             `extraInfo` TEXT NOT NULL, 
             `objectVersion` INTEGER NOT NULL, 
             `labelVersion` INTEGER NOT NULL, 
             FOREIGN KEY(`mediumId`) REFERENCES `media`(`id`) ON UPDATE CASCADE ON DELETE CASCADE 
             )
        """
                )
                // With an index on the foreign-key column, a delete or id change in media finds
                // the matching signature rows for the cascade without scanning the whole table.
                // The cascade acts only while SQLite foreign keys are enabled.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_picture_signature_mediumId` ON `picture_signature` (`mediumId`)")

                // 图片中的原始故事
                db.execSQL("CREATE TABLE IF NOT EXISTS `image_story` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storyId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `matchDate` INTEGER NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `priority` INTEGER NOT NULL, `primaryCategory` INTEGER NOT NULL, `secondaryCategory` INTEGER NOT NULL, `materialList` TEXT NOT NULL, `playList` TEXT NOT NULL, `musicKey` TEXT NOT NULL, `cover` TEXT NOT NULL, `recommendStatus` INTEGER NOT NULL, `recommendedDate` INTEGER NOT NULL, `generation` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `favoriteTime` INTEGER NOT NULL DEFAULT 0, `filterName` TEXT NOT NULL, `titleLocation` INTEGER NOT NULL, `allLabels` TEXT, `extra` TEXT NOT NULL)")
                // The index is not unique, so several image_story rows may share one storyId.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_image_story_storyId` ON `image_story` (`storyId`)")
            }
        }

        /**
         * Version 4 adds the unlock columns to media and a flag to directories, and all of them
         * read 0 on existing rows.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `media` ADD COLUMN `unlockTime` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `media` ADD COLUMN `isViewedAfterUnlock` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `media` ADD COLUMN `unlockedFromPrivate` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `directories` ADD COLUMN `hasUnviewedUnlock` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // 重新创建表（不保留旧数据）
                db.execSQL("DROP TABLE IF EXISTS `vault_pending_ops`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `vault_pending_ops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `media_id` INTEGER NOT NULL, `op_type` TEXT NOT NULL, `source_path` TEXT NOT NULL, `target_path` TEXT NOT NULL, `state` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `batch_id` TEXT NOT NULL, `extra` TEXT, FOREIGN KEY(`media_id`) REFERENCES `media`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_vault_pending_ops_media_id` ON `vault_pending_ops` (`media_id`)")
                // SQLite can use the leading column of a two-column index on its own, so this
                // index serves lookups by op_type alone as well as by op_type and state together.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_vault_pending_ops_op_type_state` ON `vault_pending_ops` (`op_type`, `state`)")
                // 新增 recoveryAbnormal 字段
                db.execSQL("ALTER TABLE `media` ADD COLUMN `recoveryAbnormal` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Version 6 records when a medium was last seen in the viewer; rows that exist get 0.
         */
        @JvmField
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `media` ADD COLUMN `seen_time` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Double-checked locking: the fast path returns the built instance without a lock, and the
         * second read inside synchronized stops two threads that both saw null from building two
         * databases.
         */
        @JvmStatic
        fun getInstance(context: Context): GalleryDatabase =
            INSTANCE ?: synchronized(GalleryDatabase::class) {
                // applicationContext keeps the singleton from holding an activity. Room opens the
                // file and runs migrations on first use, not at build(). A file at version 3, for
                // example, goes through 3 to 4, 4 to 5 and 5 to 6 in that order, and a file whose
                // path to VERSION is not fully covered fails to open.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext, GalleryDatabase::class.java, "gallery.db"
                ).addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6)
                    .build().also { INSTANCE = it }
            }
    }
}
