/*
 * Runs one of four actions chosen by kind. input is a SQLiteConnection for kinds 0 to 2 and a
 * MediaListParams for any other kind. Kind 0 returns the directory row whose path equals key under
 * the column's own collation. Kind 1 returns FeedItem entries for photos whose local-time year
 * equals key, and kind 2 counts the vault_pending_ops rows of batch key. The last branch never
 * touches the database: it flags the params object and logs an unlock action.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import app.player.PlayerBundleHelper
import app.dispatch3.AppUtils
import app.gallery.model.FolderItem
import app.stats.AppSession
import feed.FeedItem
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams

class GalleryQuery(val key: String?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
          0 -> {
              // Matches the lookup in DirectoryMediaQuery except that it has no COLLATE NOCASE, so
              // case must match under the default BINARY collation.
              val statement = (input as SQLiteConnection).prepare("SELECT * FROM directories WHERE path = ?")
              try {
                  // key!! throws NullPointerException when key is null, so kinds 0 and 2 need a
                  // non-null key.
                  statement.bindText(1, key!!)
                  val idIndex = AppUtils.getColumnIndexStrict(statement, "id")
                  val pathIndex = AppUtils.getColumnIndexStrict(statement, "path")
                  val thumbnailIndex = AppUtils.getColumnIndexStrict(statement, "thumbnail")
                  val filenameIndex = AppUtils.getColumnIndexStrict(statement, "filename")
                  val mediaCountIndex = AppUtils.getColumnIndexStrict(statement, "media_count")
                  val lastModifiedIndex = AppUtils.getColumnIndexStrict(statement, "last_modified")
                  val dateTakenIndex = AppUtils.getColumnIndexStrict(statement, "date_taken")
                  val sizeIndex = AppUtils.getColumnIndexStrict(statement, "size")
                  val locationIndex = AppUtils.getColumnIndexStrict(statement, "location")
                  val mediaTypesIndex = AppUtils.getColumnIndexStrict(statement, "media_types")
                  val sortValueIndex = AppUtils.getColumnIndexStrict(statement, "sort_value")
                  val alwaysShowIndex = AppUtils.getColumnIndexStrict(statement, "always_show")
                  val hasUnviewedUnlockIndex =
                      AppUtils.getColumnIndexStrict(statement, "hasUnviewedUnlock")
                  // Only the first matching row is read; when nothing matches, the result is null.
                  return if (statement.step()) {
                      val directory = FolderItem()
                      directory.id =
                          if (statement.isNull(idIndex)) null else statement
                              .getLong(idIndex)
                      directory.path = statement.getText(pathIndex)
                      directory.tmb = statement.getText(thumbnailIndex)
                      directory.name = statement.getText(filenameIndex)
                      directory.mediaCnt =
                          statement
                              .getLong(mediaCountIndex)
                              .toInt()
                      directory.modified = statement.getLong(lastModifiedIndex)
                      directory.taken = statement.getLong(dateTakenIndex)
                      directory.size = statement.getLong(sizeIndex)
                      directory.location =
                          statement
                              .getLong(locationIndex)
                              .toInt()
                      directory.types =
                          statement
                              .getLong(mediaTypesIndex)
                              .toInt()
                      directory.sortValue = statement.getText(sortValueIndex)
                      directory.alwaysShow =
                          statement.getLong(alwaysShowIndex).toInt() != 0
                      directory.hasUnviewedUnlock =
                          statement.getLong(hasUnviewedUnlockIndex).toInt() != 0
                      directory
                  } else {
                      null
                  }
              } finally {
                  statement.close()
              }
          }

          1 -> {
              // date_taken holds milliseconds, and dividing by 1000 gives Unix seconds that
              // strftime turns into a four-digit local-time year. A photo taken just after the new
              // year in UTC therefore counts toward the earlier year on a device whose zone is
              // behind UTC. Rows come newest first.
              val statement = (input as SQLiteConnection).prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media where strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC")
              try {
                  // A null key binds NULL, and "= NULL" is never true in SQL, so the list then
                  // comes back empty.
                  if (key == null) statement.bindNull(1) else statement.bindText(1, key)
                  val items = mutableListOf<FeedItem>()
                  while (statement.step()) {
                      // Columns are read by position 0 to 4, following the SELECT list, so
                      // changing that list means changing these indexes. addressCity is the only
                      // column checked for NULL.
                      items.add(
                          FeedItem(
                              statement.getText(0),
                              statement.getLong(1),
                              statement
                                  .getDouble(2)
                                  .toFloat(),
                              statement
                                  .getDouble(3)
                                  .toFloat(),
                              if (statement.isNull(4)) null else statement
                                  .getText(4),
                              null
                          )
                      )
                  }
                  return items
              } finally {
                  statement.close()
              }
          }

          2 -> {
              val statement = (input as SQLiteConnection).prepare("SELECT COUNT(*) FROM vault_pending_ops WHERE batch_id = ?")
              try {
                  statement.bindText(1, key!!)
                  // COUNT(*) always yields one row, even for an unknown batch, where it is 0. The
                  // 64-bit count is narrowed to Int.
                  return if (statement.step()) statement.getLong(0).toInt() else 0
              } finally {
                  statement.close()
              }
          }

          else -> {
              (input as MediaListParams).isFromPrivateByToast = true
              // input was cast to MediaListParams just above, so passing a connection here throws
              // ClassCastException. key is appended as text: a null key gives
              // "unlock_toast_oknull" and "7" gives "unlock_toast_ok7".
              val action = "unlock_toast_ok$key"
              AppSession.reset()
              PlayerBundleHelper.logAndFlush("private_unlock", "action", action, "SendGA: private_unlock -> $action")
              // Returns Unit because this branch has no value for its caller.
              return Unit
          }
        }
    }
}
