/*
 * Routes a single untyped argument to a behavior chosen by the arity given at construction, so one
 * class can serve as many different single-argument functions. Many branches take a
 * SQLiteConnection and run one fixed SQL statement: clearing image_story, deleting the recycle_bin
 * directory row, loading private media grouped by folder into Medium objects, counting non-private
 * media, counting autumn or spring photos per year, and listing private folder ids. Each of these
 * statements is prepared, stepped and closed in a finally block, so it is released even when
 * reading a row throws. The other branches cast their argument and return Unit, log an editor
 * event, or return a Boolean test.
 */
package app.dispatch

import android.view.MotionEvent
import app.gallery.model.FolderItem
import app.player.PlayerBundleHelper
import beans.RangeBean
import com.bramerel.edit.EditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultFilterHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.HeaderEntrance
import gallery.hidepictures.photovault.lockgallery.biz.adapter.StoryItem
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.OperationBean
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import me.selnotec.imaging.view.ColorView
import java.io.File

/**
 * arity is a branch selector, not a parameter count. Every branch except 5 casts p1 with as, so an
 * argument of the wrong type throws ClassCastException.
 */
public class ActionInvoker(
  val arity: Int,
) : Function1<Any?, Any?> {
  /**
   * The result type depends on the branch: Unit for side-effect branches, Boolean for 5 and 6,
   * List<Medium> for 9, Int for 10, List<RangeBean> for 11 and 12, and List<Long> for 13. Callers
   * must cast the result to match the arity they built.
   */
  override fun invoke(p1: Any?): Any? = when (this.arity) {
    0 -> {
      val newColor = p1 as Int
      val oldColor = ColorView.DEFAULT_INT
      Unit
    }
    1 -> {
      val db = p1 as androidx.sqlite.SQLiteConnection
      // Removes every row of image_story. A single step runs the DELETE, and the statement is
      // closed even if step throws.
      val _stmt = db.prepare("DELETE FROM image_story")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
    2 -> {
      val isSave = p1 as Boolean
      val tag = EditorActivity.defaultPosition
      // Logs under edit_home/action. true sends the discard label and false sends the cancel
      // label.
      PlayerBundleHelper.logEvent(
        "edit_home", "action",
        if (isSave) "edit_quit_click_discard" else "edit_quit_click_cancel")
      Unit
    }
    3 -> {
      val position = p1 as Int
      Unit
    }
    4 -> {
      val position = p1 as Int
      Unit
    }
    5 -> {
      val pos = MainActivity.stableFlag
      // Returns true when p1 is any of the four listed adapter types. null or any other object
      // gives false, because is-checks never throw.
      p1 is HeaderEntrance ||
        p1 is DefaultFilterHolder ||
        p1 is DefaultViewHolder || p1 is StoryItem }
    6 -> {
      val it = p1 as OperationBean
      // Returns true when no file exists at currentPath, so an existing file gives false and a
      // missing one gives true.
      File(it.currentPath).exists().not()
    }
    7 -> {
      val event = p1 as MotionEvent
      Unit
    }
    8 -> {
      val db = p1 as androidx.sqlite.SQLiteConnection
      // COLLATE NOCASE makes the match case-insensitive, so a row stored as Recycle_Bin is removed
      // as well.
      val _stmt = db.prepare("DELETE FROM directories WHERE path = 'recycle_bin' COLLATE NOCASE")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
    9 -> {
      val db = p1 as androidx.sqlite.SQLiteConnection
      // Covers private rows that are not deleted. SELECT * with GROUP BY folder_id returns one row
      // per folder, and SQLite chooses which row of each group supplies the columns. The list
      // therefore holds one representative Medium per private folder, not every private file.
      val _stmt = db.prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 group by folder_id")
      try {
        // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow throws
        // if the result set lacks any of these columns.
        val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFileName = androidx.room.util.getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfFullPath = androidx.room.util.getColumnIndexOrThrow(_stmt, "full_path")
        val _columnIndexOfParentPath = androidx.room.util.getColumnIndexOrThrow(_stmt, "parent_path")
        val _columnIndexOfLastModified = androidx.room.util.getColumnIndexOrThrow(_stmt, "last_modified")
        val _columnIndexOfDateTaken = androidx.room.util.getColumnIndexOrThrow(_stmt, "date_taken")
        val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfType = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVideoDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "video_duration")
        val _columnIndexOfIsFavorite = androidx.room.util.getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfDeletedTs = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleted_ts")
        val _columnIndexOfIsPrivate = androidx.room.util.getColumnIndexOrThrow(_stmt, "is_private")
        val _columnIndexOfOriginalFullPath = androidx.room.util.getColumnIndexOrThrow(_stmt, "original_full_path")
        val _columnIndexOfFolderId = androidx.room.util.getColumnIndexOrThrow(_stmt, "folder_id")
        val _columnIndexOfParentKey = androidx.room.util.getColumnIndexOrThrow(_stmt, "parentKey")
        val _columnIndexOfStoryRetrieveStatus = androidx.room.util.getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
        val _columnIndexOfTypeName = androidx.room.util.getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfLngValue = androidx.room.util.getColumnIndexOrThrow(_stmt, "lngValue")
        val _columnIndexOfHasLocation = androidx.room.util.getColumnIndexOrThrow(_stmt, "hasLocation")
        val _columnIndexOfHasAddress = androidx.room.util.getColumnIndexOrThrow(_stmt, "has_address")
        val _columnIndexOfLatValue = androidx.room.util.getColumnIndexOrThrow(_stmt, "latValue")
        val _columnIndexOfAddressCity = androidx.room.util.getColumnIndexOrThrow(_stmt, "addressCity")
        val _columnIndexOfAddressCityId = androidx.room.util.getColumnIndexOrThrow(_stmt, "addressCityId")
        val _columnIndexOfUnlockTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "unlockTime")
        val _columnIndexOfIsViewedAfterUnlock = androidx.room.util.getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
        val _columnIndexOfUnlockedFromPrivate = androidx.room.util.getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
        val _columnIndexOfRecoveryAbnormal = androidx.room.util.getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
        val _result = mutableListOf<Medium>()
        // Each step moves to the next row until none remain. A query with no rows returns an empty
        // list, not null.
        while (_stmt.step()) {
          val _item: Medium
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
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
          // Integer columns come back as Long and are narrowed with toInt(), which keeps only the
          // low 32 bits of larger values.
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpVideoDuration: Int
          _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          // Boolean columns are stored as integers: any nonzero value, such as 1 or 2, reads as
          // true, and 0 reads as false.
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
          // Coordinates are read as Double and narrowed to Float, which drops precision beyond
          // about seven significant digits.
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
          _item =
              Medium(_tmpId,_tmpFileName,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    10 -> {
      val db = p1 as androidx.sqlite.SQLiteConnection
      // Counts media rows whose is_private is 0, whatever their deleted_ts.
      val _stmt = db.prepare("SELECT COUNT(*) FROM media WHERE is_private = 0")
      try {
        val _result: Int
        // COUNT(*) always produces one row. The else branch returning 0 only covers a statement
        // that yields no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    11 -> {
      val db = p1 as androidx.sqlite.SQLiteConnection
      // date_taken is in milliseconds, so it is divided by 1000 for unixepoch and read in local
      // time. A row counts when its month-day text lies between 09-21 and 12-20 inclusive, which
      // works because both parts are zero-padded. For example, a photo from 2023-10-05 falls into
      // '2023-Autumn'. Rows must also be non-private, non-deleted, have storyRetrieveStatus 1, and
      // have type 1 or 8.
      val _stmt = db.prepare("SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Autumn' AS season_group, COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '09-21' AND '12-20' AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group")
      try {
        val _result = mutableListOf<RangeBean>()
        while (_stmt.step()) {
          val _item: RangeBean
          val _tmpText: String
          // Column 0 holds the season label and column 1 the count. RangeBean takes the count
          // first and the label second.
          _tmpText = _stmt.getText(0)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(1).toInt()
          _item = RangeBean(_tmpCount,_tmpText)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    12 -> {
      val db = p1 as androidx.sqlite.SQLiteConnection
      // Same shape as the autumn query, with the window 03-21 to 06-20 and a '-Spring' suffix. A
      // photo from 2022-06-20 is included and one from 2022-06-21 is not.
      val _stmt = db.prepare("SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Spring' AS season_group, COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '03-21' AND '06-20' AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group")
      try {
        val _result = mutableListOf<RangeBean>()
        while (_stmt.step()) {
          val _item: RangeBean
          val _tmpText: String
          _tmpText = _stmt.getText(0)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(1).toInt()
          _item = RangeBean(_tmpCount,_tmpText)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    13 -> {
      val db = p1 as androidx.sqlite.SQLiteConnection
      // DISTINCT drops repeated ids, so each private folder id appears once in the returned list.
      val _stmt = db.prepare("SELECT DISTINCT id FROM private_folders")
      try {
        val _result = mutableListOf<Long>()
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
    14 -> {
      val position = p1 as Int
      Unit
    }
    15 -> {
      val folder = p1 as FolderItem
      Unit
    }
    else -> {
      // Any arity outside 0 to 15 lands here and needs a Boolean argument.
      val isExample = p1 as Boolean
      Unit
    }
  }
}
