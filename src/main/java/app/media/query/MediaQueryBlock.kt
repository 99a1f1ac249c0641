/*
 * Runs one of five fixed statements on the connection passed to invoke, picked by queryIndex and
 * bound to argument as its only parameter. The statements remove an arrange_delete row, list a
 * folder's non-private media, list a folder's paths, clear a recoveryAbnormal flag, or fetch a
 * private folder by name. Each branch prepares its own statement and closes it in finally. The
 * branch's last expression becomes the result of the when.
 */
package app.media.query

import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import app.gallery.model.DirGroup
import app.gallery.model.PrivateFolder
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

// Each queryIndex selects one DAO query, bound to [argument].
class MediaQueryBlock(val argument: String, val queryIndex: Int) : FilterPredicate {
    /**
     * p1 must be a SQLiteConnection. The result type depends on queryIndex: 1 gives DirGroup rows, 2
     * gives paths, any other index above 3 or below 0 gives a PrivateFolder or null, and 0 and 3
     * give whatever getTotalChangedRows returns.
     */
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        return when (queryIndex) {
            // This is the same DELETE as ArrangeDeleteDaoImpl.countForPath. It returns the number
            // of rows removed, so 0 when no stored path matches, even ignoring case.
            0 -> {
                val stmt = connection.prepare("DELETE FROM arrange_delete WHERE path = ? COLLATE NOCASE")
                try {
                    stmt.bindText(1, argument)
                    stmt.step()
                    // Must follow step on the same connection, since it reports that connection's
                    // last change count.
                    getTotalChangedRows(connection)
                } finally {
                    stmt.close()
                }
            }

            // parent_path is compared without COLLATE NOCASE here, unlike branch 2, so this match
            // follows the column's own collation.
            1 -> {
                val stmt =
                    connection.prepare("SELECT parent_path,full_path,is_favorite,deleted_ts FROM media WHERE is_private = 0 AND deleted_ts=0 AND parent_path = ?")
                try {
                    stmt.bindText(1, argument)
                    ArrayList<DirGroup>().apply {
                        while (stmt.step()) {
                            val _tmpParentPath: String? = if (stmt.isNull(0)) {
                                null
                            } else {
                                stmt.getText(0)
                            }
                            val _tmpFullPath: String? = if (stmt.isNull(1)) {
                                null
                            } else {
                                stmt.getText(1)
                            }
                            // is_favorite is stored as an integer, and any nonzero value, for
                            // example 1 or 2, reads as true.
                            val _tmpIs_favorite: Boolean
                            val _tmp = stmt.getLong(2).toInt()
                            _tmpIs_favorite = _tmp != 0
                            // Always 0 here, because the WHERE clause keeps only rows with
                            // deleted_ts=0.
                            val _tmpDeleted_ts: Long = stmt.getLong(3)
                            add(
                                DirGroup(
                                    _tmpParentPath,
                                    _tmpFullPath,
                                    _tmpIs_favorite,
                                    _tmpDeleted_ts,
                                ),
                            )
                        }
                    }
                } finally {
                    stmt.close()
                }
            }

            // Unlike branch 1, this list also holds private media. The parent match ignores ASCII
            // case, so '/DCIM' also finds rows under '/dcim'.
            2 -> {
                val stmt =
                    connection.prepare("SELECT full_path FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE")
                try {
                    stmt.bindText(1, argument)
                    ArrayList<String>().apply {
                        while (stmt.step()) {
                            add(stmt.getText(0))
                        }
                    }
                } finally {
                    stmt.close()
                }
            }

            // Only rows with the flag at 1 are touched, so the returned count is 0 when the path
            // is absent or its flag is already cleared.
            3 -> {
                val _stmt = connection.prepare(
                    "UPDATE media SET recoveryAbnormal = 0 WHERE full_path = ? COLLATE NOCASE AND recoveryAbnormal = 1",
                )
                try {
                    _stmt.bindText(1, argument)
                    _stmt.step()
                    getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // SELECT * means the columns are looked up by name below. When several folders
                // share the name, ORDER BY id DESC LIMIT 1 keeps the one with the highest id.
                val stmt =
                    connection.prepare("SELECT * FROM private_folders WHERE name = ? ORDER BY id DESC LIMIT 1")
                try {
                    stmt.bindText(1, argument)
                    // Indices are resolved before stepping, so a missing column throws even when
                    // no row matches.
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                    val _columnIndexOfName = getColumnIndexOrThrow(stmt, "name")
                    val _columnIndexOfMediaCount = getColumnIndexOrThrow(stmt, "media_count")
                    val _columnIndexOfLastModified = getColumnIndexOrThrow(stmt, "last_modified")
                    val _columnIndexOfMediaTypes = getColumnIndexOrThrow(stmt, "media_types")
                    val _columnIndexOfSortValue = getColumnIndexOrThrow(stmt, "sort_value")
                    val _result: PrivateFolder?
                    if (stmt.step()) {
                        val _tmpId: Long?
                        if (stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = stmt.getLong(_columnIndexOfId)
                        }
                        val _tmpThumbnail: String
                        _tmpThumbnail = stmt.getText(_columnIndexOfThumbnail)
                        val _tmpName: String
                        _tmpName = stmt.getText(_columnIndexOfName)
                        val _tmpMediaCount: Int
                        _tmpMediaCount = stmt.getLong(_columnIndexOfMediaCount).toInt()
                        val _tmpLastModified: Long
                        _tmpLastModified = stmt.getLong(_columnIndexOfLastModified)
                        val _tmpMediaTypes: Int
                        _tmpMediaTypes = stmt.getLong(_columnIndexOfMediaTypes).toInt()
                        val _tmpSortValue: String
                        _tmpSortValue = stmt.getText(_columnIndexOfSortValue)
                        // Column names differ from parameter names: thumbnail fills tmb,
                        // media_count fills mediaCnt, last_modified fills modified, and
                        // media_types fills types.
                        _result = PrivateFolder(
                            id = _tmpId,
                            tmb = _tmpThumbnail,
                            name = _tmpName,
                            mediaCnt = _tmpMediaCount,
                            modified = _tmpLastModified,
                            types = _tmpMediaTypes,
                            sortValue = _tmpSortValue,
                        )
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
