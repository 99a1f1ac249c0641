/*
 * Describes a nine-table SQLite schema to the androidx.room framework and hands out one cached
 * access object per DAO type. f wraps an open callback around the schema: its method a creates the
 * tables and indices, b drops them, d records the opened database and notifies registered
 * callbacks, and g checks each table against an expected description. e names the same nine tables
 * for the object it builds. The table list in e, the CREATE statements in a, the DROP statements
 * in b and the expected maps in g must stay in step, or g reports a mismatch or a table drops out
 * of e's list. The accessors at the end create each DAO lazily under a lock on this instance.
 */
package gallery.hidepictures.photovault.lockgallery.ss.databases;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x3.i_2;

import dao.AlbumDao;
import dao.AlbumDao_Impl;
import dao.ArrangeDeleteDao;
import dao.ArrangeDeleteDao_Impl;
import dao.DirectoriesCreateDao;
import dao.DirectoriesCreateDao_Impl;
import dao.DirectoryDao;
import dao.FileDao;
import dao.FileDao_Impl;
import dao.MediaDao;
import dao.MediaDao_Impl;
import dao.MediumDao;
import dao.MediumDao_Impl;
import dao.SettingsDao;
import dao.SettingsDao_Impl;
import dao.TrashDao;
import dao.TrashDao_Impl;

/**
 * Uses two inherited fields: a receives the open database in the callback's d, and f holds a list
 * of callbacks that b, c and d walk when it is non-null.
 */
public final class GalleryDatabase_Impl extends GalleryDatabase {
  /**
   * Null until albumDao() first runs, then never reassigned here. It is volatile so the unlocked
   * read in the accessor sees a fully constructed instance published by another thread. The seven
   * fields below follow the same rule with their own accessors.
   */
  public volatile AlbumDao_Impl _albumDao;

  public volatile FileDao_Impl _fileDao;

  public volatile DirectoriesCreateDao_Impl _directoriesCreateDao;

  public volatile MediumDao_Impl _mediumDao;

  public volatile TrashDao_Impl _trashDao;

  public volatile SettingsDao_Impl _settingsDao;

  public volatile ArrangeDeleteDao_Impl _arrangeDeleteDao;

  public volatile MediaDao_Impl _mediaDao;

  // Invalidation tracker over all entity tables
  @Override
  public final i_2 e() {
    // Both maps are empty because the CREATE statements in the open callback define only tables
    // and indices, with no views or shadow tables to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These nine names are exactly the nine tables created in a, dropped in b and checked in g. A
    // new entity table must be added here as well, or the tracker no longer covers all entity
    // tables.
    return new i_2(this, _shadowTablesMap, _viewTables, "directories","media","widgets","date_takens","favorites","private_folders","similar_photo_group","arrange_delete","directories_create");
  }

  // Open helper that creates, drops and validates the schema
  @Override
  public final b4.c_2 f(androidx.room.a_2 config) {
    // The integer 2 given to the delegate and the two strings closing this constructor are fixed
    // for this schema. The first of those strings is the same value that a writes into
    // room_master_table.
    final androidx.room.c_2 _openCallback = new androidx.room.c_2(config, new androidx.room.c_2.a_2(2) {
      // Creates all tables and indices
      @Override
      public final void a(c4.a_2 _db) {
        // Only id may hold null (INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL); every other
        // column is NOT NULL, so inserts must supply all eleven values.
        _db.E("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL, `always_show` INTEGER NOT NULL)");
        // Unique on path, so at most one directories row can exist per path string.
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)");
        // folder_id and parentKey are the only nullable columns besides id; g marks exactly these
        // with false in the fifth argument.
        _db.E("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `original_full_path` TEXT NOT NULL, `folder_id` INTEGER, `parentKey` INTEGER)");
        // Unique on full_path: the same file path cannot appear twice in media.
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
        _db.E("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)");
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)");
        // date_takens, like favorites below, is keyed uniquely by full_path through the index on
        // the next line.
        _db.E("CREATE TABLE IF NOT EXISTS `date_takens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `date_taken` INTEGER NOT NULL, `last_fixed` INTEGER NOT NULL)");
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_takens_full_path` ON `date_takens` (`full_path`)");
        _db.E("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)");
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_full_path` ON `favorites` (`full_path`)");
        // private_folders gets no index, which is why g builds an empty index set for it.
        _db.E("CREATE TABLE IF NOT EXISTS `private_folders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `thumbnail` TEXT NOT NULL, `name` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
        _db.E("CREATE TABLE IF NOT EXISTS `similar_photo_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `size` INTEGER NOT NULL, `group_id` INTEGER NOT NULL)");
        // Unlike the other indices this one is not UNIQUE, so many similar_photo_group rows may
        // share a full_path. g expects false for uniqueness to match.
        _db.E("CREATE INDEX IF NOT EXISTS `index_similar_photo_group_full_path` ON `similar_photo_group` (`full_path`)");
        // filename, lastAddTime and the three otherValueStr columns accept null; the otherValueInt
        // columns and otherValueLong are NOT NULL.
        _db.E("CREATE TABLE IF NOT EXISTS `arrange_delete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT, `path` TEXT NOT NULL, `lastAddTime` INTEGER, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL)");
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_arrange_delete_path` ON `arrange_delete` (`path`)");
        // Same layout of spare otherValue columns as arrange_delete, with createDirectoryPath
        // required and kept unique by the next index.
        _db.E("CREATE TABLE IF NOT EXISTS `directories_create` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createDirectoryPath` TEXT NOT NULL, `isHide` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL)");
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_create_createDirectoryPath` ON `directories_create` (`createDirectoryPath`)");
        // Holds one row keyed by a fixed id; INSERT OR REPLACE means running a again overwrites
        // that row instead of failing on the primary key.
        _db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c7a278c1fed6ff5925d738883b43639')");
      }

      // Drops all tables
      @Override
      public final void b(c4.a_2 _db) {
        // None of the tables declares a foreign key (every foreign-key set in g is empty), so the
        // drop order does not matter. IF EXISTS keeps the drops from failing on tables that are
        // absent.
        _db.E("DROP TABLE IF EXISTS `directories`");
        _db.E("DROP TABLE IF EXISTS `media`");
        _db.E("DROP TABLE IF EXISTS `widgets`");
        _db.E("DROP TABLE IF EXISTS `date_takens`");
        _db.E("DROP TABLE IF EXISTS `favorites`");
        _db.E("DROP TABLE IF EXISTS `private_folders`");
        _db.E("DROP TABLE IF EXISTS `similar_photo_group`");
        _db.E("DROP TABLE IF EXISTS `arrange_delete`");
        _db.E("DROP TABLE IF EXISTS `directories_create`");
        // Registered callbacks take no action on this event
        if (GalleryDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = GalleryDatabase_Impl.this.f.size(); _i < _size; _i++) {
            GalleryDatabase_Impl.this.f.get(_i).getClass();
          }
        }
      }

      // Walks the callback list the same way as b, without touching the database.
      @Override
      public final void c() {
        // Registered callbacks take no action on this event
        if (GalleryDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = GalleryDatabase_Impl.this.f.size(); _i < _size; _i++) {
            GalleryDatabase_Impl.this.f.get(_i).getClass();
          }
        }
      }

      // Called once the database is open
      @Override
      public final void d(c4.a_2 _db) {
        // a is set before k(_db) and before the callbacks run, so both see the inherited field
        // already holding this connection.
        GalleryDatabase_Impl.this.a = _db;
        GalleryDatabase_Impl.this.k(_db);
        if (GalleryDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = GalleryDatabase_Impl.this.f.size(); _i < _size; _i++) {
            // Each registered callback receives the same connection, in list order, after k has
            // run.
            GalleryDatabase_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(c4.a_2 _db) {
        // Passes the connection to z3.c_2.a unchanged; this method adds no work of its own.
        z3.c_2.a(_db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      public final androidx.room.c_2.b_2 g(c4.a_2 _db) {
        // For each table, an expected description is built, the actual one is read with
        // z3.d_2.a(_db, name), and the two are compared with equals. The first mismatch returns
        // false with a message naming the table and model class and printing both descriptions, so
        // later tables go unchecked. The capacity 12 equals the column count.
        final HashMap<String, z3.d_2.a_2> _columnsDirectories = new HashMap<String, z3.d_2.a_2>(12);
        // id is the only column with 1 as the first argument, matching the sole PRIMARY KEY, and
        // with false in the fifth, matching its missing NOT NULL. Other columns carry 0 and true
        // because they are NOT NULL.
        _columnsDirectories.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsDirectories.put("path", new z3.d_2.a_2(0, "path", "TEXT", null, true, 1));
        _columnsDirectories.put("thumbnail", new z3.d_2.a_2(0, "thumbnail", "TEXT", null, true, 1));
        _columnsDirectories.put("filename", new z3.d_2.a_2(0, "filename", "TEXT", null, true, 1));
        _columnsDirectories.put("media_count", new z3.d_2.a_2(0, "media_count", "INTEGER", null, true, 1));
        _columnsDirectories.put("last_modified", new z3.d_2.a_2(0, "last_modified", "INTEGER", null, true, 1));
        _columnsDirectories.put("date_taken", new z3.d_2.a_2(0, "date_taken", "INTEGER", null, true, 1));
        _columnsDirectories.put("size", new z3.d_2.a_2(0, "size", "INTEGER", null, true, 1));
        _columnsDirectories.put("location", new z3.d_2.a_2(0, "location", "INTEGER", null, true, 1));
        _columnsDirectories.put("media_types", new z3.d_2.a_2(0, "media_types", "INTEGER", null, true, 1));
        _columnsDirectories.put("sort_value", new z3.d_2.a_2(0, "sort_value", "TEXT", null, true, 1));
        _columnsDirectories.put("always_show", new z3.d_2.a_2(0, "always_show", "INTEGER", null, true, 1));
        // Empty because the directories CREATE statement declares no foreign keys; a declared key
        // would have to be added here too.
        final HashSet _foreignKeysDirectories = new HashSet(0);
        final HashSet<z3.d_2.d_3> _indicesDirectories = new HashSet<z3.d_2.d_3>(1);
        // Must mirror index_directories_path from a: same name, unique true, single column path,
        // ascending order.
        _indicesDirectories.add(new z3.d_2.d_3("index_directories_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
        final z3.d_2 _infoDirectories = new z3.d_2("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories);
        final z3.d_2 _existingDirectories = z3.d_2.a(_db, "directories");
        // Any difference, including an extra or missing column or index in the stored table, fails
        // the whole check here.
        if (! _infoDirectories.equals(_existingDirectories)) {
          return new androidx.room.c_2.b_2(false, "directories(gallery.hidepictures.photovault.lockgallery.ss.models.Directory).\n"
                  + " Expected:\n" + _infoDirectories + "\n"
                  + " Found:\n" + _existingDirectories);
        }
        // Fifteen entries for the fifteen media columns; the order of put calls has no effect on
        // the comparison.
        final HashMap<String, z3.d_2.a_2> _columnsMedia = new HashMap<String, z3.d_2.a_2>(15);
        _columnsMedia.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsMedia.put("filename", new z3.d_2.a_2(0, "filename", "TEXT", null, true, 1));
        _columnsMedia.put("full_path", new z3.d_2.a_2(0, "full_path", "TEXT", null, true, 1));
        _columnsMedia.put("parent_path", new z3.d_2.a_2(0, "parent_path", "TEXT", null, true, 1));
        _columnsMedia.put("last_modified", new z3.d_2.a_2(0, "last_modified", "INTEGER", null, true, 1));
        _columnsMedia.put("date_taken", new z3.d_2.a_2(0, "date_taken", "INTEGER", null, true, 1));
        _columnsMedia.put("size", new z3.d_2.a_2(0, "size", "INTEGER", null, true, 1));
        _columnsMedia.put("type", new z3.d_2.a_2(0, "type", "INTEGER", null, true, 1));
        _columnsMedia.put("video_duration", new z3.d_2.a_2(0, "video_duration", "INTEGER", null, true, 1));
        _columnsMedia.put("is_favorite", new z3.d_2.a_2(0, "is_favorite", "INTEGER", null, true, 1));
        _columnsMedia.put("deleted_ts", new z3.d_2.a_2(0, "deleted_ts", "INTEGER", null, true, 1));
        _columnsMedia.put("is_private", new z3.d_2.a_2(0, "is_private", "INTEGER", null, true, 1));
        _columnsMedia.put("original_full_path", new z3.d_2.a_2(0, "original_full_path", "TEXT", null, true, 1));
        // folder_id and parentKey use false in the fifth argument because their CREATE definitions
        // lack NOT NULL.
        _columnsMedia.put("folder_id", new z3.d_2.a_2(0, "folder_id", "INTEGER", null, false, 1));
        _columnsMedia.put("parentKey", new z3.d_2.a_2(0, "parentKey", "INTEGER", null, false, 1));
        final HashSet _foreignKeysMedia = new HashSet(0);
        final HashSet<z3.d_2.d_3> _indicesMedia = new HashSet<z3.d_2.d_3>(1);
        _indicesMedia.add(new z3.d_2.d_3("index_media_full_path", true, Arrays.asList("full_path"), Arrays.asList("ASC")));
        final z3.d_2 _infoMedia = new z3.d_2("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        final z3.d_2 _existingMedia = z3.d_2.a(_db, "media");
        if (! _infoMedia.equals(_existingMedia)) {
          return new androidx.room.c_2.b_2(false, "media(gallery.hidepictures.photovault.lockgallery.ss.models.Medium).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        // widgets has three columns and a unique index on widget_id, mirrored below.
        final HashMap<String, z3.d_2.a_2> _columnsWidgets = new HashMap<String, z3.d_2.a_2>(3);
        _columnsWidgets.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsWidgets.put("widget_id", new z3.d_2.a_2(0, "widget_id", "INTEGER", null, true, 1));
        _columnsWidgets.put("folder_path", new z3.d_2.a_2(0, "folder_path", "TEXT", null, true, 1));
        final HashSet _foreignKeysWidgets = new HashSet(0);
        final HashSet<z3.d_2.d_3> _indicesWidgets = new HashSet<z3.d_2.d_3>(1);
        _indicesWidgets.add(new z3.d_2.d_3("index_widgets_widget_id", true, Arrays.asList("widget_id"), Arrays.asList("ASC")));
        final z3.d_2 _infoWidgets = new z3.d_2("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
        final z3.d_2 _existingWidgets = z3.d_2.a(_db, "widgets");
        if (! _infoWidgets.equals(_existingWidgets)) {
          return new androidx.room.c_2.b_2(false, "widgets(gallery.hidepictures.photovault.lockgallery.ss.models.Widget).\n"
                  + " Expected:\n" + _infoWidgets + "\n"
                  + " Found:\n" + _existingWidgets);
        }
        // Six columns, matching the date_takens CREATE statement; last_fixed is the only column
        // not shared with favorites.
        final HashMap<String, z3.d_2.a_2> _columnsDateTakens = new HashMap<String, z3.d_2.a_2>(6);
        _columnsDateTakens.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsDateTakens.put("full_path", new z3.d_2.a_2(0, "full_path", "TEXT", null, true, 1));
        _columnsDateTakens.put("filename", new z3.d_2.a_2(0, "filename", "TEXT", null, true, 1));
        _columnsDateTakens.put("parent_path", new z3.d_2.a_2(0, "parent_path", "TEXT", null, true, 1));
        _columnsDateTakens.put("date_taken", new z3.d_2.a_2(0, "date_taken", "INTEGER", null, true, 1));
        _columnsDateTakens.put("last_fixed", new z3.d_2.a_2(0, "last_fixed", "INTEGER", null, true, 1));
        final HashSet _foreignKeysDateTakens = new HashSet(0);
        final HashSet<z3.d_2.d_3> _indicesDateTakens = new HashSet<z3.d_2.d_3>(1);
        _indicesDateTakens.add(new z3.d_2.d_3("index_date_takens_full_path", true, Arrays.asList("full_path"), Arrays.asList("ASC")));
        final z3.d_2 _infoDateTakens = new z3.d_2("date_takens", _columnsDateTakens, _foreignKeysDateTakens, _indicesDateTakens);
        final z3.d_2 _existingDateTakens = z3.d_2.a(_db, "date_takens");
        if (! _infoDateTakens.equals(_existingDateTakens)) {
          return new androidx.room.c_2.b_2(false, "date_takens(gallery.hidepictures.photovault.lockgallery.ss.models.DateTaken).\n"
                  + " Expected:\n" + _infoDateTakens + "\n"
                  + " Found:\n" + _existingDateTakens);
        }
        // favorites is checked with four columns and its unique full_path index.
        final HashMap<String, z3.d_2.a_2> _columnsFavorites = new HashMap<String, z3.d_2.a_2>(4);
        _columnsFavorites.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsFavorites.put("full_path", new z3.d_2.a_2(0, "full_path", "TEXT", null, true, 1));
        _columnsFavorites.put("filename", new z3.d_2.a_2(0, "filename", "TEXT", null, true, 1));
        _columnsFavorites.put("parent_path", new z3.d_2.a_2(0, "parent_path", "TEXT", null, true, 1));
        final HashSet _foreignKeysFavorites = new HashSet(0);
        final HashSet<z3.d_2.d_3> _indicesFavorites = new HashSet<z3.d_2.d_3>(1);
        _indicesFavorites.add(new z3.d_2.d_3("index_favorites_full_path", true, Arrays.asList("full_path"), Arrays.asList("ASC")));
        final z3.d_2 _infoFavorites = new z3.d_2("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final z3.d_2 _existingFavorites = z3.d_2.a(_db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new androidx.room.c_2.b_2(false, "favorites(gallery.hidepictures.photovault.lockgallery.ss.models.Favorite).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        final HashMap<String, z3.d_2.a_2> _columnsPrivateFolders = new HashMap<String, z3.d_2.a_2>(7);
        _columnsPrivateFolders.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsPrivateFolders.put("thumbnail", new z3.d_2.a_2(0, "thumbnail", "TEXT", null, true, 1));
        _columnsPrivateFolders.put("name", new z3.d_2.a_2(0, "name", "TEXT", null, true, 1));
        _columnsPrivateFolders.put("media_count", new z3.d_2.a_2(0, "media_count", "INTEGER", null, true, 1));
        _columnsPrivateFolders.put("last_modified", new z3.d_2.a_2(0, "last_modified", "INTEGER", null, true, 1));
        _columnsPrivateFolders.put("media_types", new z3.d_2.a_2(0, "media_types", "INTEGER", null, true, 1));
        _columnsPrivateFolders.put("sort_value", new z3.d_2.a_2(0, "sort_value", "TEXT", null, true, 1));
        final HashSet _foreignKeysPrivateFolders = new HashSet(0);
        // Capacity 0 and nothing added: private_folders is the one table created without an index.
        final HashSet<z3.d_2.d_3> _indicesPrivateFolders = new HashSet<z3.d_2.d_3>(0);
        final z3.d_2 _infoPrivateFolders = new z3.d_2("private_folders", _columnsPrivateFolders, _foreignKeysPrivateFolders, _indicesPrivateFolders);
        final z3.d_2 _existingPrivateFolders = z3.d_2.a(_db, "private_folders");
        if (! _infoPrivateFolders.equals(_existingPrivateFolders)) {
          return new androidx.room.c_2.b_2(false, "private_folders(gallery.hidepictures.photovault.lockgallery.ss.models.PrivateFolder).\n"
                  + " Expected:\n" + _infoPrivateFolders + "\n"
                  + " Found:\n" + _existingPrivateFolders);
        }
        // Six columns including group_id; all except id are NOT NULL.
        final HashMap<String, z3.d_2.a_2> _columnsSimilarPhotoGroup = new HashMap<String, z3.d_2.a_2>(6);
        _columnsSimilarPhotoGroup.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsSimilarPhotoGroup.put("filename", new z3.d_2.a_2(0, "filename", "TEXT", null, true, 1));
        _columnsSimilarPhotoGroup.put("full_path", new z3.d_2.a_2(0, "full_path", "TEXT", null, true, 1));
        _columnsSimilarPhotoGroup.put("last_modified", new z3.d_2.a_2(0, "last_modified", "INTEGER", null, true, 1));
        _columnsSimilarPhotoGroup.put("size", new z3.d_2.a_2(0, "size", "INTEGER", null, true, 1));
        _columnsSimilarPhotoGroup.put("group_id", new z3.d_2.a_2(0, "group_id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysSimilarPhotoGroup = new HashSet(0);
        final HashSet<z3.d_2.d_3> _indicesSimilarPhotoGroup = new HashSet<z3.d_2.d_3>(1);
        // false here matches the plain CREATE INDEX in a; changing either side alone makes g fail.
        _indicesSimilarPhotoGroup.add(new z3.d_2.d_3("index_similar_photo_group_full_path", false, Arrays.asList("full_path"), Arrays.asList("ASC")));
        final z3.d_2 _infoSimilarPhotoGroup = new z3.d_2("similar_photo_group", _columnsSimilarPhotoGroup, _foreignKeysSimilarPhotoGroup, _indicesSimilarPhotoGroup);
        final z3.d_2 _existingSimilarPhotoGroup = z3.d_2.a(_db, "similar_photo_group");
        if (! _infoSimilarPhotoGroup.equals(_existingSimilarPhotoGroup)) {
          return new androidx.room.c_2.b_2(false, "similar_photo_group(gallery.hidepictures.photovault.lockgallery.ss.models.SimilarPhoto).\n"
                  + " Expected:\n" + _infoSimilarPhotoGroup + "\n"
                  + " Found:\n" + _existingSimilarPhotoGroup);
        }
        // Eleven columns; the five with false in the fifth argument (filename, lastAddTime and the
        // otherValueStr trio) are the nullable ones.
        final HashMap<String, z3.d_2.a_2> _columnsArrangeDelete = new HashMap<String, z3.d_2.a_2>(11);
        _columnsArrangeDelete.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsArrangeDelete.put("filename", new z3.d_2.a_2(0, "filename", "TEXT", null, false, 1));
        _columnsArrangeDelete.put("path", new z3.d_2.a_2(0, "path", "TEXT", null, true, 1));
        _columnsArrangeDelete.put("lastAddTime", new z3.d_2.a_2(0, "lastAddTime", "INTEGER", null, false, 1));
        _columnsArrangeDelete.put("otherValueStr", new z3.d_2.a_2(0, "otherValueStr", "TEXT", null, false, 1));
        _columnsArrangeDelete.put("otherValueStr1", new z3.d_2.a_2(0, "otherValueStr1", "TEXT", null, false, 1));
        _columnsArrangeDelete.put("otherValueStr2", new z3.d_2.a_2(0, "otherValueStr2", "TEXT", null, false, 1));
        _columnsArrangeDelete.put("otherValueInt", new z3.d_2.a_2(0, "otherValueInt", "INTEGER", null, true, 1));
        _columnsArrangeDelete.put("otherValueInt1", new z3.d_2.a_2(0, "otherValueInt1", "INTEGER", null, true, 1));
        _columnsArrangeDelete.put("otherValueInt2", new z3.d_2.a_2(0, "otherValueInt2", "INTEGER", null, true, 1));
        _columnsArrangeDelete.put("otherValueLong", new z3.d_2.a_2(0, "otherValueLong", "INTEGER", null, true, 1));
        final HashSet _foreignKeysArrangeDelete = new HashSet(0);
        final HashSet<z3.d_2.d_3> _indicesArrangeDelete = new HashSet<z3.d_2.d_3>(1);
        // Unique on path, matching index_arrange_delete_path.
        _indicesArrangeDelete.add(new z3.d_2.d_3("index_arrange_delete_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
        final z3.d_2 _infoArrangeDelete = new z3.d_2("arrange_delete", _columnsArrangeDelete, _foreignKeysArrangeDelete, _indicesArrangeDelete);
        final z3.d_2 _existingArrangeDelete = z3.d_2.a(_db, "arrange_delete");
        if (! _infoArrangeDelete.equals(_existingArrangeDelete)) {
          return new androidx.room.c_2.b_2(false, "arrange_delete(gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete).\n"
                  + " Expected:\n" + _infoArrangeDelete + "\n"
                  + " Found:\n" + _existingArrangeDelete);
        }
        // Twelve columns; the nullable ones are the three otherValueStr columns, as in the CREATE
        // statement.
        final HashMap<String, z3.d_2.a_2> _columnsDirectoriesCreate = new HashMap<String, z3.d_2.a_2>(12);
        _columnsDirectoriesCreate.put("id", new z3.d_2.a_2(1, "id", "INTEGER", null, false, 1));
        _columnsDirectoriesCreate.put("createDirectoryPath", new z3.d_2.a_2(0, "createDirectoryPath", "TEXT", null, true, 1));
        _columnsDirectoriesCreate.put("isHide", new z3.d_2.a_2(0, "isHide", "INTEGER", null, true, 1));
        _columnsDirectoriesCreate.put("createTime", new z3.d_2.a_2(0, "createTime", "INTEGER", null, true, 1));
        _columnsDirectoriesCreate.put("modifyTime", new z3.d_2.a_2(0, "modifyTime", "INTEGER", null, true, 1));
        _columnsDirectoriesCreate.put("otherValueStr", new z3.d_2.a_2(0, "otherValueStr", "TEXT", null, false, 1));
        _columnsDirectoriesCreate.put("otherValueStr1", new z3.d_2.a_2(0, "otherValueStr1", "TEXT", null, false, 1));
        _columnsDirectoriesCreate.put("otherValueStr2", new z3.d_2.a_2(0, "otherValueStr2", "TEXT", null, false, 1));
        _columnsDirectoriesCreate.put("otherValueInt", new z3.d_2.a_2(0, "otherValueInt", "INTEGER", null, true, 1));
        _columnsDirectoriesCreate.put("otherValueInt1", new z3.d_2.a_2(0, "otherValueInt1", "INTEGER", null, true, 1));
        _columnsDirectoriesCreate.put("otherValueInt2", new z3.d_2.a_2(0, "otherValueInt2", "INTEGER", null, true, 1));
        _columnsDirectoriesCreate.put("otherValueLong", new z3.d_2.a_2(0, "otherValueLong", "INTEGER", null, true, 1));
        final HashSet _foreignKeysDirectoriesCreate = new HashSet(0);
        final HashSet<z3.d_2.d_3> _indicesDirectoriesCreate = new HashSet<z3.d_2.d_3>(1);
        _indicesDirectoriesCreate.add(new z3.d_2.d_3("index_directories_create_createDirectoryPath", true, Arrays.asList("createDirectoryPath"), Arrays.asList("ASC")));
        final z3.d_2 _infoDirectoriesCreate = new z3.d_2("directories_create", _columnsDirectoriesCreate, _foreignKeysDirectoriesCreate, _indicesDirectoriesCreate);
        final z3.d_2 _existingDirectoriesCreate = z3.d_2.a(_db, "directories_create");
        if (! _infoDirectoriesCreate.equals(_existingDirectoriesCreate)) {
          return new androidx.room.c_2.b_2(false, "directories_create(gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory).\n"
                  + " Expected:\n" + _infoDirectoriesCreate + "\n"
                  + " Found:\n" + _existingDirectoriesCreate);
        }
        // Reached only when all nine tables matched; the message is null because there is nothing
        // to report.
        return new androidx.room.c_2.b_2(true, null);
      }
    }, "1c7a278c1fed6ff5925d738883b43639", "5d6342842034b5344a9288957a748818");
    // Checked after the callback is built but before any helper exists, so a configuration without
    // a context fails with IllegalArgumentException here.
    final Context _context = config.b;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b4.c_2.b_2 _sqliteConfig = new b4.c_2.b_2(_context, config.c, _openCallback, false);
    // The object in config.a turns the assembled configuration into the helper returned to the
    // caller.
    final b4.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<y3.b_2> g() {
    // Returns an empty list built from a zero-length array.
    return Arrays.asList(new y3.b_2[0]);
  }

  @Override
  public final Set<Class<? extends y3.a_2>> h() {
    // A new empty set on each call.
    return new HashSet<Class<? extends y3.a_2>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    // All nine DAO interfaces, DirectoryDao included, map to an empty list. A new map is built on
    // each call.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlbumDao.class, Collections.emptyList());
    _typeConvertersMap.put(FileDao.class, Collections.emptyList());
    _typeConvertersMap.put(DirectoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(DirectoriesCreateDao.class, Collections.emptyList());
    _typeConvertersMap.put(MediumDao.class, Collections.emptyList());
    _typeConvertersMap.put(TrashDao.class, Collections.emptyList());
    _typeConvertersMap.put(SettingsDao.class, Collections.emptyList());
    _typeConvertersMap.put(ArrangeDeleteDao.class, Collections.emptyList());
    _typeConvertersMap.put(MediaDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked read returns a cached instance quickly. The second null
   * check inside synchronized(this) stops two threads that both saw null from each constructing a
   * DAO, so every caller gets the same instance built with this database.
   */
  @Override
  public final AlbumDao albumDao() {
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDao_Impl(this);
        }
        return _albumDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as albumDao, caching a MediaDao_Impl in _mediaDao.
   */
  @Override
  public final MediaDao mediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  /**
   * Lazily creates and caches the FileDao_Impl; all accessors lock on this, so concurrent first
   * calls to different accessors also serialize.
   */
  @Override
  public final FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  /**
   * Returns the single cached DirectoriesCreateDao_Impl, creating it on first use.
   */
  @Override
  public final DirectoriesCreateDao directoriesCreateDao() {
    if (_directoriesCreateDao != null) {
      return _directoriesCreateDao;
    } else {
      synchronized(this) {
        if(_directoriesCreateDao == null) {
          _directoriesCreateDao = new DirectoriesCreateDao_Impl(this);
        }
        return _directoriesCreateDao;
      }
    }
  }

  /**
   * Same pattern for MediumDao_Impl held in _mediumDao.
   */
  @Override
  public final MediumDao mediumDao() {
    if (_mediumDao != null) {
      return _mediumDao;
    } else {
      synchronized(this) {
        if(_mediumDao == null) {
          _mediumDao = new MediumDao_Impl(this);
        }
        return _mediumDao;
      }
    }
  }

  /**
   * TrashDao_Impl is built at most once and then returned without locking.
   */
  @Override
  public final TrashDao trashDao() {
    if (_trashDao != null) {
      return _trashDao;
    } else {
      synchronized(this) {
        if(_trashDao == null) {
          _trashDao = new TrashDao_Impl(this);
        }
        return _trashDao;
      }
    }
  }

  /**
   * Creates the SettingsDao_Impl on first call, under the lock.
   */
  @Override
  public final SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * Last of the cached accessors, holding ArrangeDeleteDao_Impl in _arrangeDeleteDao.
   */
  @Override
  public final ArrangeDeleteDao arrangeDeleteDao() {
    if (_arrangeDeleteDao != null) {
      return _arrangeDeleteDao;
    } else {
      synchronized(this) {
        if(_arrangeDeleteDao == null) {
          _arrangeDeleteDao = new ArrangeDeleteDao_Impl(this);
        }
        return _arrangeDeleteDao;
      }
    }
  }
}
