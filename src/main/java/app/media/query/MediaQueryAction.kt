/*
 * Runs one of several fixed actions on a single untyped argument, chosen by the constructor's id.
 * Ids 0 to 3 each take an open SQLiteConnection, prepare one query, step through every result row
 * into a list, and close the statement in a finally block before returning that list. The other
 * ids do one of the following: configure a Ktor client, set Compose semantics, test or cast the
 * argument, snapshot a RecyclerView item, or rebuild a map entry. Any id not listed falls to the
 * map-entry case. Most branches cast the argument first, so a value of the wrong type throws
 * before any other work is done.
 */
package app.media.query

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.collections.CaseInsensitiveKey
import app.collections.MapEntry
import app.gallery.model.PrivateFolder
import capture.ViewCapture
import com.inmobi.media.Ue_2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem2
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import java.net.HttpURLConnection

/**
 * id is fixed at construction, so an instance always runs the same branch. invoke takes and
 * returns Any?, so callers must cast the result to what that branch yields: a List for 0 to 3, a
 * Boolean for 8, a ViewCapture for 14, a MapEntry for the default, and Unit for 4 to 7 and 9 to
 * 12.
 */
class MediaQueryAction(val id: Int) : (Any?) -> Any? {

    override fun invoke(o1: Any?): Any? {
        when(id){
            // Returns every media row with deleted_ts 0, is_favorite 1 and is_private 0 as a
            // Medium list. There is no ORDER BY, so the list order is whatever SQLite yields. When
            // no row matches, the result is an empty list.
            0-> {val sQLiteConnection = o1 as SQLiteConnection
                return run {
                    val _sql = "SELECT * FROM media WHERE deleted_ts = 0 AND is_favorite = 1 AND is_private = 0"
                    val _stmt = sQLiteConnection.prepare(_sql)
                    try {
                        // SELECT * fixes no column order in the query text, so each index is
                        // looked up by name once, before the row loop. A missing column makes
                        // getColumnIndexOrThrow throw, and the finally block still closes the
                        // statement.
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                        val _cursorIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
                        val _cursorIndexOfFullPath: Int = getColumnIndexOrThrow(_stmt, "full_path")
                        val _cursorIndexOfParentPath: Int = getColumnIndexOrThrow(_stmt, "parent_path")
                        val _cursorIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
                        val _cursorIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
                        val _cursorIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                        val _cursorIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "video_duration")
                        val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                        val _cursorIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deleted_ts")
                        val _cursorIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "is_private")
                        val _cursorIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_full_path")
                        val _cursorIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folder_id")
                        val _cursorIndexOfParentKey: Int = getColumnIndexOrThrow(_stmt, "parentKey")
                        val _cursorIndexOfStoryRetrieveStatus: Int = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
                        val _cursorIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
                        val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "lngValue")
                        val _cursorIndexOfHasLocation: Int = getColumnIndexOrThrow(_stmt, "hasLocation")
                        val _cursorIndexOfHasAddress: Int = getColumnIndexOrThrow(_stmt, "has_address")
                        val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latValue")
                        val _cursorIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "addressCity")
                        val _cursorIndexOfCityRowId: Int = getColumnIndexOrThrow(_stmt, "addressCityId")
                        val _cursorIndexOfUnlockTime: Int = getColumnIndexOrThrow(_stmt, "unlockTime")
                        val _cursorIndexOfIsViewedAfterUnlock: Int = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
                        val _cursorIndexOfUnlockedFromPrivate: Int = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
                        val _cursorIndexOfRecoveryAbnormal: Int = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
                        val _cursorIndexOfSeenTime: Int = getColumnIndexOrThrow(_stmt, "seen_time")
                        val _result: MutableList<Medium> = mutableListOf()
                        while(_stmt.step()) {
                            val _item: Medium
                            // Only id, folder_id and parentKey are checked for NULL. Every other
                            // column is read directly into a non-null local.
                            val _tmpId: Long?
                            if (_stmt.isNull(_cursorIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = _stmt.getLong(_cursorIndexOfId)
                            }
                            val _tmpFilename: String
                            _tmpFilename = _stmt.getText(_cursorIndexOfFilename)
                            val _tmpFullPath: String
                            _tmpFullPath = _stmt.getText(_cursorIndexOfFullPath)
                            val _tmpParentPath: String
                            _tmpParentPath = _stmt.getText(_cursorIndexOfParentPath)
                            val _tmpLastModified: Long
                            _tmpLastModified = _stmt.getLong(_cursorIndexOfLastModified)
                            val _tmpDateTaken: Long
                            _tmpDateTaken = _stmt.getLong(_cursorIndexOfDateTaken)
                            val _tmpSize: Long
                            _tmpSize = _stmt.getLong(_cursorIndexOfSize)
                            val _tmpType: Int
                            // Integer columns are read as 64-bit values and narrowed with toInt,
                            // which keeps only the low 32 bits. A stored value above Int.MAX_VALUE
                            // therefore wraps to a negative number.
                            _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
                            val _tmpVideoDuration: Int
                            _tmpVideoDuration = _stmt.getLong(_cursorIndexOfVideoDuration).toInt()
                            val _tmpIsFavorite: Boolean
                            // Any non-zero narrowed value becomes true, so a stored 1 or 2 both
                            // read true. Because toInt runs before the comparison, a stored
                            // 4294967296 narrows to 0 and reads false.
                            _tmpIsFavorite = _stmt.getLong(_cursorIndexOfIsFavorite).toInt() != 0
                            val _tmpDeletedTs: Long
                            _tmpDeletedTs = _stmt.getLong(_cursorIndexOfDeletedTs)
                            val _tmpIsPrivate: Boolean
                            _tmpIsPrivate = _stmt.getLong(_cursorIndexOfIsPrivate).toInt() != 0
                            val _tmpOriginalPath: String
                            _tmpOriginalPath = _stmt.getText(_cursorIndexOfOriginalPath)
                            val _tmpFolderId: Long?
                            if (_stmt.isNull(_cursorIndexOfFolderId)) {
                                _tmpFolderId = null
                            } else {
                                _tmpFolderId = _stmt.getLong(_cursorIndexOfFolderId)
                            }
                            val _tmpParentKey: Int?
                            if (_stmt.isNull(_cursorIndexOfParentKey)) {
                                _tmpParentKey = null
                            } else {
                                _tmpParentKey = _stmt.getLong(_cursorIndexOfParentKey).toInt()
                            }
                            val _tmpStoryRetrieveStatus: Int
                            _tmpStoryRetrieveStatus =
                                _stmt.getLong(_cursorIndexOfStoryRetrieveStatus).toInt()
                            val _tmpTypeName: String
                            _tmpTypeName = _stmt.getText(_cursorIndexOfTypeName)
                            val _tmpLongitude: Float
                            // Coordinates are read as Double and narrowed to Float, which keeps
                            // about seven significant digits. A stored 116.397128 comes back close
                            // to 116.39713.
                            _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude).toFloat()
                            val _tmpHasLocation: Int
                            _tmpHasLocation = _stmt.getLong(_cursorIndexOfHasLocation).toInt()
                            val _tmpHasAddress: Int
                            _tmpHasAddress = _stmt.getLong(_cursorIndexOfHasAddress).toInt()
                            val _tmpLatitude: Float
                            _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude).toFloat()
                            val _tmpCityName: String
                            _tmpCityName = _stmt.getText(_cursorIndexOfCityName)
                            val _tmpCityRowId: Long
                            _tmpCityRowId = _stmt.getLong(_cursorIndexOfCityRowId)
                            val _tmpUnlockTime: Long
                            _tmpUnlockTime = _stmt.getLong(_cursorIndexOfUnlockTime)
                            val _tmpIsViewedAfterUnlock: Boolean
                            _tmpIsViewedAfterUnlock =
                                _stmt.getLong(_cursorIndexOfIsViewedAfterUnlock).toInt() != 0
                            val _tmpUnlockedFromPrivate: Boolean
                            _tmpUnlockedFromPrivate =
                                _stmt.getLong(_cursorIndexOfUnlockedFromPrivate).toInt() != 0
                            val _tmpRecoveryAbnormal: Boolean
                            _tmpRecoveryAbnormal =
                                _stmt.getLong(_cursorIndexOfRecoveryAbnormal).toInt() != 0
                            val _tmpSeenTime: Long
                            _tmpSeenTime = _stmt.getLong(_cursorIndexOfSeenTime)
                            // Arguments are passed by position, so their order must follow the
                            // Medium constructor's parameter order. A mismatch would silently swap
                            // same-typed values, such as the several Long timestamps, rather than
                            // fail to compile.
                            _item = Medium(
                                _tmpId, _tmpFilename, _tmpFullPath, _tmpParentPath, _tmpLastModified,
                                _tmpDateTaken, _tmpSize, _tmpType, _tmpVideoDuration, _tmpIsFavorite,
                                _tmpDeletedTs, _tmpIsPrivate, _tmpOriginalPath, _tmpFolderId, _tmpParentKey,
                                _tmpStoryRetrieveStatus, _tmpTypeName, _tmpLongitude, _tmpHasLocation, _tmpHasAddress,
                                _tmpLatitude, _tmpCityName, _tmpCityRowId, _tmpUnlockTime, _tmpIsViewedAfterUnlock,
                                _tmpUnlockedFromPrivate, _tmpRecoveryAbnormal, _tmpSeenTime
                            )
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        // The finally block releases the prepared statement on both the normal and
                        // the exception path. If a read throws, the rows collected so far are
                        // discarded along with the exception.
                        _stmt.close()
                    }
                }}
            // Returns only full_path for non-private rows with deleted_ts 0. It reads position 0
            // because that is the only selected column.
            1 -> {val sQLiteConnection = o1 as SQLiteConnection
                return run {
                    val _sql = "SELECT full_path FROM media WHERE is_private=0 and deleted_ts=0 COLLATE NOCASE"
                    val _stmt = sQLiteConnection.prepare(_sql)
                    try {
                        val _result: MutableList<String> = mutableListOf()
                        while(_stmt.step()) {
                            val _item: String
                            _item = _stmt.getText(0)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }}
            // The explicit column list fixes positions 0 to 6, so values are read by index with no
            // name lookup. These indices must match the SELECT list, and the constructor arguments
            // must match PrivateFolder's parameter order.
            2 -> {val sQLiteConnection = o1 as SQLiteConnection
                return run {
                    val _sql = "SELECT id, thumbnail, name, media_count, last_modified, media_types, sort_value FROM private_folders"
                    val _stmt = sQLiteConnection.prepare(_sql)
                    try {
                        val _result: MutableList<PrivateFolder> = mutableListOf()
                        while(_stmt.step()) {
                            val _item: PrivateFolder
                            val _tmpId: Long?
                            if (_stmt.isNull(0)) {
                                _tmpId = null
                            } else {
                                _tmpId = _stmt.getLong(0)
                            }
                            val _tmpThumbnail: String
                            _tmpThumbnail = _stmt.getText(1)
                            val _tmpName: String
                            _tmpName = _stmt.getText(2)
                            val _tmpMediaCnt: Int
                            _tmpMediaCnt = _stmt.getLong(3).toInt()
                            val _tmpLastModified: Long
                            _tmpLastModified = _stmt.getLong(4)
                            val _tmpTypes: Int
                            _tmpTypes = _stmt.getLong(5).toInt()
                            val _tmpSortValue: String
                            _tmpSortValue = _stmt.getText(6)
                            _item = PrivateFolder(_tmpId, _tmpThumbnail, _tmpName, _tmpMediaCnt, _tmpLastModified, _tmpTypes, _tmpSortValue)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }
            // Returns each private_folders id once, even if it appears in several rows. With no
            // ORDER BY, the order is not fixed by the query.
            3 -> {  val sQLiteConnection = o1 as SQLiteConnection
                return run {
                    val _sql = "SELECT DISTINCT id FROM private_folders"
                    val _stmt = sQLiteConnection.prepare(_sql)
                    try {
                        val _result: MutableList<Long> = mutableListOf()
                        while(_stmt.step()) {
                            val _item: Long
                            _item = _stmt.getLong(0)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }}

            // Installs the UserAgent and HttpTimeout Ktor plugins with empty configuration blocks,
            // so each plugin keeps its default settings.
            4-> {val config = o1 as HttpClientConfig<*>
                config.install(UserAgent) { }
                config.install(HttpTimeout) { }
                return Unit
            }
            // Branches 5, 7, 9, 10, 11 and 12 only cast the argument and return Unit, so their
            // only effect is to throw when the argument has the wrong type. Branch 9 casts to a
            // nullable MotionEvent and therefore also accepts null.
            5 ->{o1 as String
                return Unit
            }
            // Writes the same literal into both contentDescription and testTag of the semantics
            // node, so the node can be matched by either property.
            6-> {val receiver = o1 as SemanticsPropertyReceiver
                receiver.contentDescription = "rewarded_countdown_timer_custom"
                receiver.testTag = "rewarded_countdown_timer_custom"
                return Unit
            }
            7 -> {o1 as Boolean
                return Unit
            }
            // This branch uses a type test rather than a cast. Any value that is not a
            // MediaListItem2, including null, yields false instead of throwing.
            8 -> return o1 is MediaListItem2
            9 -> {o1 as MotionEvent?
                return Unit }
            10 ->{o1 as Boolean
                return Unit
            }
            11 -> {o1 as Set<*>
                return Unit
            }
            12 -> {o1 as HttpURLConnection
                return Unit
            }
            // Hands the cast entry to Ue_2.a and returns its result unchanged. Only the cast
            // happens in this branch.
            13 -> return Ue_2.a(o1 as Map.Entry<*, *>)
            // drawToBitmap throws when the view has not been laid out, and the isLaidOut check
            // turns that case into a null bitmap instead. A ViewCapture is returned either way,
            // with the same true flag.
            14 -> {val holder = o1 as RecyclerView.ViewHolder
                val bitmap: Bitmap?
                if (holder.itemView.isLaidOut) {
                    val itemView: View = holder.itemView
                    bitmap = itemView.drawToBitmap()
                } else {
                    bitmap = null
                }
                return ViewCapture(bitmap, true)
            }
            else -> {val entry = o1 as Map.Entry<*, *>
                val key = CaseInsensitiveKey(entry.key as String)
                val value = entry.value
                return MapEntry(key, value)
            }
            }
    }
}
