/*
 * Bundles sixteen numbered one-argument operations and a fallback behind a single function type;
 * the selector given at construction fixes which one every later call runs. Seven branches take an
 * open SQLite connection, prepare one statement, step through its rows into a list (or run one
 * update), and close the statement in a finally block. The other branches build short strings from
 * a JSON entry, a folder or a byte, test a folder path, fill in UI semantics, or only check the
 * argument's type. Apart from the immutable selector, calls share no state, but each caller must
 * pass the argument type that its branch casts to. The file-level suppression lets this file call
 * declarations that are normally hidden from it, such as printQuoted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import app.timegroup.SeasonGroup
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted

// Several single-argument callbacks sharing one class; [selector] picks which one runs.
class DefaultVisibleCallback(val selector: Int) : (Any?) -> Any? {

    /**
     * Returns the chosen branch's result typed as Any?, so callers must cast it back. Depending on
     * selector, that is a List<Long>, List<Medium>, List<SeasonGroup>, List<PrivateFolder>,
     * String, Boolean or Unit. Each branch first casts p to the type it needs, so a null or
     * mismatched argument throws before any query runs or any text is built.
     */
    override fun invoke(p: Any?): Any? {

        // The else arm makes the when total, so every Int selector maps to some branch and the
        // expression always has a value.
        return when (selector) {
            0 -> {
                // The connection is only borrowed: this branch never closes it, only the statement
                // it prepares.
                val _connection = p as SQLiteConnection
        // GROUP BY collapses repeats, so each positive recommendedDate appears once. For stored
        // values 5, 5, 0 and 9, the list holds 5 and 9, and 0 is dropped by the filter. With no
        // ORDER BY, the list order is whatever SQLite yields.
        val _sql: String = "SELECT recommendedDate as num  FROM image_story WHERE recommendedDate > 0 GROUP by recommendedDate"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<Long> = mutableListOf()
            // step() returns false once the rows run out, so a query that matches nothing yields
            // an empty list rather than an error.
            while (_stmt.step()) {
              val _item: Long
              // Index 0 is the only selected column, the num alias.
              _item = _stmt.getLong(0)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
            }
            1 -> {
                // Takes one key/value pair of a JSON object and renders it as the text of a single
                // object member.
                val i_2 = p as Map.Entry<String, JsonElement>
        val (k: String, v: JsonElement) = i_2
        val builder = StringBuilder()
        // printQuoted writes the key between double quotes and escapes characters that JSON does
        // not allow raw, so key a with value 1 becomes "a":1.
        builder.printQuoted(k)
        // The value is appended through its toString, which for a JsonElement is its JSON text, so
        // nested objects and arrays keep their own quoting.
        builder.append(':').append(v).toString()
            }
            2 -> {
                val _connection = p as SQLiteConnection
        // Only rows with both is_private and deleted_ts nonzero qualify; a row with either column
        // equal to 0 is left out.
        val _sql: String = "SELECT id FROM media WHERE is_private != 0 AND deleted_ts != 0"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<Long> = mutableListOf()
            // Each step moves to the next matching row, and the first column is that row's id.
            while (_stmt.step()) {
              val _item: Long
              _item = _stmt.getLong(0)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
            }
            3 -> {
                val _connection = p as SQLiteConnection
        // Returns non-private rows whose deleted_ts is nonzero, with the largest last_modified
        // first.
        val _sql: String = "SELECT * FROM media WHERE deleted_ts != 0 AND is_private = 0 ORDER BY last_modified DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Positions are looked up by name once, before the loop, so the column order of SELECT
            // * does not matter. Any missing column throws here, before a single row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
            val _columnIndexOfFullPath: Int = getColumnIndexOrThrow(_stmt, "full_path")
            val _columnIndexOfParentPath: Int = getColumnIndexOrThrow(_stmt, "parent_path")
            val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "video_duration")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deleted_ts")
            val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "is_private")
            val _columnIndexOfOriginalFullPath: Int = getColumnIndexOrThrow(_stmt, "original_full_path")
            val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folder_id")
            val _columnIndexOfParentKey: Int = getColumnIndexOrThrow(_stmt, "parentKey")
            val _columnIndexOfStoryRetrieveStatus: Int = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
            val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
            val _columnIndexOfLngValue: Int = getColumnIndexOrThrow(_stmt, "lngValue")
            val _columnIndexOfHasLocation: Int = getColumnIndexOrThrow(_stmt, "hasLocation")
            val _columnIndexOfHasAddress: Int = getColumnIndexOrThrow(_stmt, "has_address")
            val _columnIndexOfLatValue: Int = getColumnIndexOrThrow(_stmt, "latValue")
            val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "addressCity")
            val _columnIndexOfAddressCityId: Int = getColumnIndexOrThrow(_stmt, "addressCityId")
            val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(_stmt, "unlockTime")
            val _columnIndexOfIsViewedAfterUnlock: Int = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
            val _columnIndexOfUnlockedFromPrivate: Int = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
            val _columnIndexOfRecoveryAbnormal: Int = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
            val _columnIndexOfSeenTime: Int = getColumnIndexOrThrow(_stmt, "seen_time")
            val _result: MutableList<Medium> = mutableListOf()
            while (_stmt.step()) {
              val _item: Medium
              // Only id, folder_id and parentKey are tested for SQL NULL and mapped to Kotlin
              // null; every other column is read straight into a non-null type.
              val _tmpId: Long?
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId)
              }
              val _tmpFilename: String
              _tmpFilename = _stmt.getText(_columnIndexOfFilename)
              val _tmpFullPath: String
              _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
              val _tmpParentPath: String
              _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
              val _tmpLastModified: Long
              _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
              val _tmpDateTaken: Long
              _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
              val _tmpSize: Long
              _tmpSize = _stmt.getLong(_columnIndexOfSize)
              val _tmpType: Int
              // Integers arrive as 64-bit values and are narrowed with toInt, which keeps only the
              // low 32 bits.
              _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
              val _tmpVideoDuration: Int
              _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
              val _tmpIsFavorite: Boolean
              val _tmp: Int
              _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
              // Flags stored as integers become true for any nonzero value, so 2 reads as true and
              // 0 as false.
              _tmpIsFavorite = _tmp != 0
              val _tmpDeletedTs: Long
              _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
              val _tmpIsPrivate: Boolean
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
              _tmpIsPrivate = _tmp_1 != 0
              val _tmpOriginalFullPath: String
              _tmpOriginalFullPath = _stmt.getText(_columnIndexOfOriginalFullPath)
              val _tmpFolderId: Long?
              if (_stmt.isNull(_columnIndexOfFolderId)) {
                _tmpFolderId = null
              } else {
                _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
              }
              val _tmpParentKey: Int?
              if (_stmt.isNull(_columnIndexOfParentKey)) {
                _tmpParentKey = null
              } else {
                _tmpParentKey = _stmt.getLong(_columnIndexOfParentKey).toInt()
              }
              val _tmpStoryRetrieveStatus: Int
              _tmpStoryRetrieveStatus = _stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
              val _tmpTypeName: String
              _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
              val _tmpLngValue: Float
              // Coordinates are read as Double and narrowed to Float, keeping roughly seven
              // significant digits.
              _tmpLngValue = _stmt.getDouble(_columnIndexOfLngValue).toFloat()
              val _tmpHasLocation: Int
              _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
              val _tmpHasAddress: Int
              _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
              val _tmpLatValue: Float
              _tmpLatValue = _stmt.getDouble(_columnIndexOfLatValue).toFloat()
              val _tmpAddressCity: String
              _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
              val _tmpAddressCityId: Long
              _tmpAddressCityId = _stmt.getLong(_columnIndexOfAddressCityId)
              val _tmpUnlockTime: Long
              _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
              val _tmpIsViewedAfterUnlock: Boolean
              val _tmp_2: Int
              _tmp_2 = _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
              _tmpIsViewedAfterUnlock = _tmp_2 != 0
              val _tmpUnlockedFromPrivate: Boolean
              val _tmp_3: Int
              _tmp_3 = _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
              _tmpUnlockedFromPrivate = _tmp_3 != 0
              val _tmpRecoveryAbnormal: Boolean
              val _tmp_4: Int
              _tmp_4 = _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt()
              _tmpRecoveryAbnormal = _tmp_4 != 0
              val _tmpSeenTime: Long
              _tmpSeenTime = _stmt.getLong(_columnIndexOfSeenTime)
              // The arguments are positional, so their order must match the Medium constructor
              // exactly. Adding or moving a column means changing both the index lookups above and
              // this call.
              _item = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal,_tmpSeenTime,)
              _result.add(_item)
            }
            _result
          } finally {
            // Closing in finally releases the statement even when a getter or the constructor
            // throws partway through a row.
            _stmt.close()
          }
            }
            4 -> {
                val _connection = p as SQLiteConnection
        // Returns non-deleted private rows grouped by folder_id. SQLite yields one row per
        // distinct folder_id, taking the other columns from one row of that group, and all rows
        // with a NULL folder_id form one group. For example, three rows in folder 7 and one in
        // folder 9 give two Medium objects.
        val _sql: String = "SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 group by folder_id"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // The index lookups and row mapping repeat branch 3 and only the query differs, so a
            // change to Medium's columns must be made in both branches.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
            val _columnIndexOfFullPath: Int = getColumnIndexOrThrow(_stmt, "full_path")
            val _columnIndexOfParentPath: Int = getColumnIndexOrThrow(_stmt, "parent_path")
            val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "video_duration")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deleted_ts")
            val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "is_private")
            val _columnIndexOfOriginalFullPath: Int = getColumnIndexOrThrow(_stmt, "original_full_path")
            val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folder_id")
            val _columnIndexOfParentKey: Int = getColumnIndexOrThrow(_stmt, "parentKey")
            val _columnIndexOfStoryRetrieveStatus: Int = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
            val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
            val _columnIndexOfLngValue: Int = getColumnIndexOrThrow(_stmt, "lngValue")
            val _columnIndexOfHasLocation: Int = getColumnIndexOrThrow(_stmt, "hasLocation")
            val _columnIndexOfHasAddress: Int = getColumnIndexOrThrow(_stmt, "has_address")
            val _columnIndexOfLatValue: Int = getColumnIndexOrThrow(_stmt, "latValue")
            val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "addressCity")
            val _columnIndexOfAddressCityId: Int = getColumnIndexOrThrow(_stmt, "addressCityId")
            val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(_stmt, "unlockTime")
            val _columnIndexOfIsViewedAfterUnlock: Int = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
            val _columnIndexOfUnlockedFromPrivate: Int = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
            val _columnIndexOfRecoveryAbnormal: Int = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
            val _columnIndexOfSeenTime: Int = getColumnIndexOrThrow(_stmt, "seen_time")
            val _result: MutableList<Medium> = mutableListOf()
            while (_stmt.step()) {
              val _item: Medium
              val _tmpId: Long?
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId)
              }
              val _tmpFilename: String
              _tmpFilename = _stmt.getText(_columnIndexOfFilename)
              val _tmpFullPath: String
              _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
              val _tmpParentPath: String
              _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
              val _tmpLastModified: Long
              _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
              val _tmpDateTaken: Long
              _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
              val _tmpSize: Long
              _tmpSize = _stmt.getLong(_columnIndexOfSize)
              val _tmpType: Int
              _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
              val _tmpVideoDuration: Int
              _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
              val _tmpIsFavorite: Boolean
              val _tmp: Int
              _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
              _tmpIsFavorite = _tmp != 0
              val _tmpDeletedTs: Long
              _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
              val _tmpIsPrivate: Boolean
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
              _tmpIsPrivate = _tmp_1 != 0
              val _tmpOriginalFullPath: String
              _tmpOriginalFullPath = _stmt.getText(_columnIndexOfOriginalFullPath)
              val _tmpFolderId: Long?
              if (_stmt.isNull(_columnIndexOfFolderId)) {
                _tmpFolderId = null
              } else {
                _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
              }
              val _tmpParentKey: Int?
              if (_stmt.isNull(_columnIndexOfParentKey)) {
                _tmpParentKey = null
              } else {
                _tmpParentKey = _stmt.getLong(_columnIndexOfParentKey).toInt()
              }
              val _tmpStoryRetrieveStatus: Int
              _tmpStoryRetrieveStatus = _stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
              val _tmpTypeName: String
              _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
              val _tmpLngValue: Float
              _tmpLngValue = _stmt.getDouble(_columnIndexOfLngValue).toFloat()
              val _tmpHasLocation: Int
              _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
              val _tmpHasAddress: Int
              _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
              val _tmpLatValue: Float
              _tmpLatValue = _stmt.getDouble(_columnIndexOfLatValue).toFloat()
              val _tmpAddressCity: String
              _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
              val _tmpAddressCityId: Long
              _tmpAddressCityId = _stmt.getLong(_columnIndexOfAddressCityId)
              val _tmpUnlockTime: Long
              _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
              val _tmpIsViewedAfterUnlock: Boolean
              val _tmp_2: Int
              _tmp_2 = _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
              _tmpIsViewedAfterUnlock = _tmp_2 != 0
              val _tmpUnlockedFromPrivate: Boolean
              val _tmp_3: Int
              _tmp_3 = _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
              _tmpUnlockedFromPrivate = _tmp_3 != 0
              val _tmpRecoveryAbnormal: Boolean
              val _tmp_4: Int
              _tmp_4 = _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt()
              _tmpRecoveryAbnormal = _tmp_4 != 0
              val _tmpSeenTime: Long
              _tmpSeenTime = _stmt.getLong(_columnIndexOfSeenTime)
              _item = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal,_tmpSeenTime,)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
            }
            5 -> {
                val _connection = p as SQLiteConnection
        // Counts winter media per season label in local time. A photo from 25 December 2023 has
        // month 12 and gets 2023-Winter. One from 10 January 2024 steps back a year and also gets
        // 2023-Winter, so a winter that spans New Year forms one group. date_taken is divided by
        // 1000 before unixepoch, so it is read as milliseconds. The BETWEEN tests compare
        // zero-padded month-day strings, which sort in calendar order.
        val _sql: String = "SELECT CASE WHEN strftime('%m', date_taken / 1000, 'unixepoch', 'localtime') = '12'      THEN strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Winter' ELSE strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime', '-1 year') || '-Winter' END AS season_group, COUNT(*) AS num FROM media WHERE (strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '12-21' AND '12-31' OR strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '01-01' AND '03-20') AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Only non-private, non-deleted rows with storyRetrieveStatus 1 and a type in the
            // listed set are counted, so each count covers just those rows.
            val _result: MutableList<SeasonGroup> = mutableListOf()
            while (_stmt.step()) {
              val _item: SeasonGroup
              val _tmpSeasonGroup: String
              // Column 0 holds the season_group label and column 1 the count.
              _tmpSeasonGroup = _stmt.getText(0)
              val _tmpNum: Int
              _tmpNum = _stmt.getLong(1).toInt()
              // SeasonGroup takes the count first and the label second, the reverse of the select
              // order.
              _item = SeasonGroup(_tmpNum, _tmpSeasonGroup)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
            }
            6 -> {
                val _connection = p as SQLiteConnection
        // Sets video_duration to 0 on every row whose type is 2, whatever value it held before.
        val _sql: String = "UPDATE media SET video_duration = 0 WHERE type = 2"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // One step executes the UPDATE. It returns no rows, and the number of rows changed is
          // not read.
          _stmt.step()
        } finally {
          _stmt.close()
        }
        // Returning Unit gives this branch a value, as every arm of the when expression needs one.
        Unit
            }
            7 -> {
                val _connection = p as SQLiteConnection
        // random() shuffles the rows on every call, so two calls on unchanged data can return
        // different orders.
        val _sql: String = "SELECT * FROM private_folders ORDER BY random() COLLATE NOCASE"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfMediaCount: Int = getColumnIndexOrThrow(_stmt, "media_count")
            val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
            val _columnIndexOfMediaTypes: Int = getColumnIndexOrThrow(_stmt, "media_types")
            val _columnIndexOfSortValue: Int = getColumnIndexOrThrow(_stmt, "sort_value")
            val _result: MutableList<PrivateFolder> = mutableListOf()
            while (_stmt.step()) {
              val _item: PrivateFolder
              val _tmpId: Long?
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId)
              }
              val _tmpThumbnail: String
              _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
              val _tmpName: String
              _tmpName = _stmt.getText(_columnIndexOfName)
              val _tmpMediaCount: Int
              // media_count and media_types are narrowed from 64-bit to Int, keeping the low 32
              // bits.
              _tmpMediaCount = _stmt.getLong(_columnIndexOfMediaCount).toInt()
              val _tmpLastModified: Long
              _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
              val _tmpMediaTypes: Int
              _tmpMediaTypes = _stmt.getLong(_columnIndexOfMediaTypes).toInt()
              val _tmpSortValue: String
              _tmpSortValue = _stmt.getText(_columnIndexOfSortValue)
              // Named arguments tie each column value to its PrivateFolder parameter, so argument
              // order does not matter here, unlike the Medium calls.
              _item = PrivateFolder(id = _tmpId,tmb = _tmpThumbnail,name = _tmpName,mediaCnt = _tmpMediaCount,modified = _tmpLastModified,types = _tmpMediaTypes,sortValue = _tmpSortValue,)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
            }
            8 -> {
                // Used as a semantics block: gives the node the same text for accessibility
                // services and for finding it in UI tests.
                val receiver = p as SemanticsPropertyReceiver
        receiver.contentDescription = "Ad Badge"
        receiver.testTag = "Ad Badge"
        Unit
            }
            9 -> {
                val folderItem = p as FolderItem
        MainViewModel.settings
        val path = folderItem.path
        // substringAfterLast keeps the text after the last slash, or the whole path if it has no
        // slash. Path /a/b/Camera with mediaCnt 5 gives "Camera cnt=5".
        path.substringAfterLast('/') + " cnt=" + folderItem.mediaCnt
            }
            10 -> {
                // Only checks that p is a Boolean, throwing otherwise, and returns Unit.
                p as Boolean
                Unit
            }
            11 -> {
                // Only checks that p is a Float, throwing otherwise, and returns Unit.
                p as Float
                Unit
            }
            12 -> {
                // Formats one byte as two lowercase hex digits. Java's formatter treats a negative
                // byte as unsigned, so 10 gives 0a and -1 gives ff.
                val it = p as Byte
                "%02x".format(it)
            }
            // True only for a FolderItem whose path equals the literal recent_default_path
            // exactly, with case counted.
            13 -> {
                (p as FolderItem).path == "recent_default_path"
            }
            14 -> {
                // Only checks that p is a Boolean, throwing otherwise, and returns Unit.
                p as Boolean
                Unit
            }
            15 -> {
                // Throws unless p is an Int, then returns Unit.
                p as Int
                FastStickView.stickValue
                Unit
            }
            else -> {
                // Any selector outside 0 to 15, negative ones included, lands here. It only
                // requires a Boolean argument and returns Unit.
                p as Boolean
                Unit
            }
        }
    }

}
