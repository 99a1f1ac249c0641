/*
 * Packs thirteen numbered callbacks plus a fallback into one function object. The constructor's
 * caseIndex picks the branch that invoke runs, and p1 is cast to whatever that branch needs, so an
 * argument of the wrong type throws ClassCastException. Branches 5 to 10 run fixed SQL on a
 * SQLiteConnection, resolve column indexes once by name, map each row, and close the prepared
 * statement in a finally block even when mapping throws. Branch 12 reads through an Anko select on
 * a SQLiteDatabase. Any other index treats p1 as a Throwable and records it. Several branches
 * ignore p1 and return constants.
 */
package story.personlabel

import android.database.sqlite.SQLiteDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import crash.CrashReporter
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import app.story.image.FeedSource
import gallery.hidepictures.photovault.lockgallery.database.interfaces.SimilarSize
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import phone.cleaner.cache.junk.ad.AdPathRowMapper

/**
 * caseIndex is fixed at construction, so a given instance runs the same branch on every call.
 */
class MediaQueryFunction(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val i = caseIndex
        when (i) {
            0 -> {
                return 1
            }
            
            1 -> {
                // Reads the feed's type; any argument that is not a FeedSource throws
                // ClassCastException.
                val feed = p1 as FeedSource
                return feed.type
            }
            
            2 -> {
                val statement = p1 as SQLiteStatement
                // Collects the first column of every remaining row into a set of Int, so duplicate
                // values collapse and Long values beyond Int range are truncated by toInt. This
                // branch does not close the statement; whoever prepared it must close it.
                return buildSet<Int> {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            
            3 -> {
                return Unit
            }
            
            4 -> {
                val folder = p1 as FolderItem
                // True only when the path equals "restored_from_private" exactly; the string
                // comparison is case-sensitive.
                return folder.path == "restored_from_private"
            }
            
            5 -> {
                val connection = p1 as SQLiteConnection
                // The statement is prepared before try, so a failing prepare escapes with nothing
                // to close. Once it is prepared, finally closes it on every exit path.
                val stmt = connection.prepare("SELECT * FROM directories")
                return try {
                    // Indexes are looked up once by name, so the mapping does not depend on column
                    // order. getColumnIndexOrThrow throws when a column is missing, which aborts
                    // the whole read.
                    val idIndex = getColumnIndexOrThrow(stmt, "id")
                    val pathIndex = getColumnIndexOrThrow(stmt, "path")
                    val thumbnailIndex = getColumnIndexOrThrow(stmt, "thumbnail")
                    val filenameIndex = getColumnIndexOrThrow(stmt, "filename")
                    val mediaCountIndex = getColumnIndexOrThrow(stmt, "media_count")
                    val lastModifiedIndex = getColumnIndexOrThrow(stmt, "last_modified")
                    val dateTakenIndex = getColumnIndexOrThrow(stmt, "date_taken")
                    val sizeIndex = getColumnIndexOrThrow(stmt, "size")
                    val locationIndex = getColumnIndexOrThrow(stmt, "location")
                    val mediaTypesIndex = getColumnIndexOrThrow(stmt, "media_types")
                    val sortValueIndex = getColumnIndexOrThrow(stmt, "sort_value")
                    val alwaysShowIndex = getColumnIndexOrThrow(stmt, "always_show")
                    val hasUnviewedUnlockIndex = getColumnIndexOrThrow(stmt, "hasUnviewedUnlock")
                    val folders = ArrayList<FolderItem>()
                    while (stmt.step()) {
                        folders.add(FolderItem().apply {
                            // id is the only column here mapped to a nullable value; SQL NULL
                            // becomes null.
                            id = if (stmt.isNull(idIndex)) null else stmt.getLong(idIndex)
                            path = stmt.getText(pathIndex)
                            tmb = stmt.getText(thumbnailIndex)
                            name = stmt.getText(filenameIndex)
                            // Integer columns are narrowed with toInt. alwaysShow and
                            // hasUnviewedUnlock are true for any nonzero value.
                            mediaCnt = stmt.getLong(mediaCountIndex).toInt()
                            modified = stmt.getLong(lastModifiedIndex)
                            taken = stmt.getLong(dateTakenIndex)
                            size = stmt.getLong(sizeIndex)
                            location = stmt.getLong(locationIndex).toInt()
                            types = stmt.getLong(mediaTypesIndex).toInt()
                            sortValue = stmt.getText(sortValueIndex)
                            alwaysShow = stmt.getLong(alwaysShowIndex).toInt() != 0
                            hasUnviewedUnlock = stmt.getLong(hasUnviewedUnlockIndex).toInt() != 0
                        })
                    }
                    folders
                } finally {
                    stmt.close()
                }
            }
            
            6 -> {
                val connection = p1 as SQLiteConnection
                // The type = 2 filter runs in SQL, so rows of other types never reach the mapper.
                val stmt = connection.prepare("SELECT * FROM media WHERE type = 2")
                return try {
                    val idIndex = getColumnIndexOrThrow(stmt, "id")
                    val filenameIndex = getColumnIndexOrThrow(stmt, "filename")
                    val fullPathIndex = getColumnIndexOrThrow(stmt, "full_path")
                    val parentPathIndex = getColumnIndexOrThrow(stmt, "parent_path")
                    val lastModifiedIndex = getColumnIndexOrThrow(stmt, "last_modified")
                    val dateTakenIndex = getColumnIndexOrThrow(stmt, "date_taken")
                    val sizeIndex = getColumnIndexOrThrow(stmt, "size")
                    val typeIndex = getColumnIndexOrThrow(stmt, "type")
                    val videoDurationIndex = getColumnIndexOrThrow(stmt, "video_duration")
                    val isFavoriteIndex = getColumnIndexOrThrow(stmt, "is_favorite")
                    val deletedTsIndex = getColumnIndexOrThrow(stmt, "deleted_ts")
                    val isPrivateIndex = getColumnIndexOrThrow(stmt, "is_private")
                    val originalFullPathIndex = getColumnIndexOrThrow(stmt, "original_full_path")
                    val folderIdIndex = getColumnIndexOrThrow(stmt, "folder_id")
                    val parentKeyIndex = getColumnIndexOrThrow(stmt, "parentKey")
                    val storyRetrieveStatusIndex = getColumnIndexOrThrow(stmt, "storyRetrieveStatus")
                    val typeNameIndex = getColumnIndexOrThrow(stmt, "typeName")
                    val lngValueIndex = getColumnIndexOrThrow(stmt, "lngValue")
                    val hasLocationIndex = getColumnIndexOrThrow(stmt, "hasLocation")
                    val hasAddressIndex = getColumnIndexOrThrow(stmt, "has_address")
                    val latValueIndex = getColumnIndexOrThrow(stmt, "latValue")
                    val addressCityIndex = getColumnIndexOrThrow(stmt, "addressCity")
                    val addressCityIdIndex = getColumnIndexOrThrow(stmt, "addressCityId")
                    val unlockTimeIndex = getColumnIndexOrThrow(stmt, "unlockTime")
                    val isViewedAfterUnlockIndex = getColumnIndexOrThrow(stmt, "isViewedAfterUnlock")
                    val unlockedFromPrivateIndex = getColumnIndexOrThrow(stmt, "unlockedFromPrivate")
                    val recoveryAbnormalIndex = getColumnIndexOrThrow(stmt, "recoveryAbnormal")
                    val media = ArrayList<Medium>()
                    while (stmt.step()) {
                        // Values go into locals first because Medium receives them by position.
                        // The argument order below must match Medium's constructor, and a swap
                        // between two parameters of the same type still compiles.
                        val id = if (stmt.isNull(idIndex)) null else stmt.getLong(idIndex)
                        val filename = stmt.getText(filenameIndex)
                        val fullPath = stmt.getText(fullPathIndex)
                        val parentPath = stmt.getText(parentPathIndex)
                        val lastModified = stmt.getLong(lastModifiedIndex)
                        val dateTaken = stmt.getLong(dateTakenIndex)
                        val size = stmt.getLong(sizeIndex)
                        val type = stmt.getLong(typeIndex).toInt()
                        val videoDuration = stmt.getLong(videoDurationIndex).toInt()
                        val isFavorite = stmt.getLong(isFavoriteIndex).toInt() != 0
                        val deletedTs = stmt.getLong(deletedTsIndex)
                        val isPrivate = stmt.getLong(isPrivateIndex).toInt() != 0
                        val originalFullPath = stmt.getText(originalFullPathIndex)
                        // id, folder_id and parentKey become null for SQL NULL; parentKey is also
                        // narrowed to Int.
                        val folderId = if (stmt.isNull(folderIdIndex)) null else stmt.getLong(folderIdIndex)
                        val parentKey = if (stmt.isNull(parentKeyIndex)) null else stmt.getLong(parentKeyIndex).toInt()
                        val storyRetrieveStatus = stmt.getLong(storyRetrieveStatusIndex).toInt()
                        val typeName = stmt.getText(typeNameIndex)
                        // Coordinates are read as doubles and narrowed to Float, which keeps only
                        // about seven significant digits.
                        val lngValue = stmt.getDouble(lngValueIndex).toFloat()
                        val hasLocation = stmt.getLong(hasLocationIndex).toInt()
                        val hasAddress = stmt.getLong(hasAddressIndex).toInt()
                        val latValue = stmt.getDouble(latValueIndex).toFloat()
                        val addressCity = stmt.getText(addressCityIndex)
                        val addressCityId = stmt.getLong(addressCityIdIndex)
                        val unlockTime = stmt.getLong(unlockTimeIndex)
                        val isViewedAfterUnlock = stmt.getLong(isViewedAfterUnlockIndex).toInt() != 0
                        val unlockedFromPrivate = stmt.getLong(unlockedFromPrivateIndex).toInt() != 0
                        val recoveryAbnormal = stmt.getLong(recoveryAbnormalIndex).toInt() != 0
                        media.add(
                            Medium(
                                id, filename, fullPath, parentPath, lastModified, dateTaken, size, type,
                                videoDuration, isFavorite, deletedTs, isPrivate, originalFullPath, folderId,
                                parentKey, storyRetrieveStatus, typeName, lngValue, hasLocation, hasAddress,
                                latValue, addressCity, addressCityId, unlockTime, isViewedAfterUnlock,
                                unlockedFromPrivate, recoveryAbnormal
                            )
                        )
                    }
                    media
                } finally {
                    stmt.close()
                }
            }
            
            7 -> {
                val connection = p1 as SQLiteConnection
                // DISTINCT returns each folder id once. A row qualifies only with is_private
                // nonzero, deleted_ts 0, recoveryAbnormal 1, and a folder_id present in
                // private_folders. No qualifying rows gives an empty list.
                val stmt = connection.prepare("SELECT DISTINCT folder_id FROM media WHERE is_private != 0 AND deleted_ts = 0 AND recoveryAbnormal = 1 AND folder_id IN (SELECT id FROM private_folders)")
                return try {
                    val folderIds = ArrayList<Long>()
                    while (stmt.step()) {
                        folderIds.add(stmt.getLong(0))
                    }
                    folderIds
                } finally {
                    stmt.close()
                }
            }
            
            8 -> {
                val connection = p1 as SQLiteConnection
                // A single step runs the UPDATE over all type 2 rows. Its result is ignored and
                // the branch yields Unit.
                val stmt = connection.prepare("UPDATE media SET video_duration = 0 WHERE type = 2")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            
            9 -> {
                val connection = p1 as SQLiteConnection
                // SUM adds sort_value over the rows that share an id, and the rows are ordered by
                // that alias in descending order. The mapped folder still receives the raw
                // sort_value text, and the sortVALUE alias itself is never read.
                val stmt = connection.prepare("SELECT private_folders.*,SUM(sort_value) AS sortVALUE FROM private_folders GROUP BY id ORDER BY sortVALUE COLLATE NOCASE DESC")
                return try {
                    val idIndex = getColumnIndexOrThrow(stmt, "id")
                    val thumbnailIndex = getColumnIndexOrThrow(stmt, "thumbnail")
                    val nameIndex = getColumnIndexOrThrow(stmt, "name")
                    val mediaCountIndex = getColumnIndexOrThrow(stmt, "media_count")
                    val lastModifiedIndex = getColumnIndexOrThrow(stmt, "last_modified")
                    val mediaTypesIndex = getColumnIndexOrThrow(stmt, "media_types")
                    val sortValueIndex = getColumnIndexOrThrow(stmt, "sort_value")
                    val folders = ArrayList<PrivateFolder>()
                    while (stmt.step()) {
                        // Arguments go to PrivateFolder by position, in the order the indexes were
                        // resolved above.
                        folders.add(PrivateFolder(
                            if (stmt.isNull(idIndex)) null else stmt.getLong(idIndex),
                            stmt.getText(thumbnailIndex),
                            stmt.getText(nameIndex),
                            stmt.getLong(mediaCountIndex).toInt(),
                            stmt.getLong(lastModifiedIndex),
                            stmt.getLong(mediaTypesIndex).toInt(),
                            stmt.getText(sortValueIndex)
                        ))
                    }
                    folders
                } finally {
                    stmt.close()
                }
            }
            
            10 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("SELECT COUNT(*) as mediaCnt,SUM(size) as size,MAX(group_id) as groupCount FROM similar_photo_group")
                return try {
                    // An aggregate query without GROUP BY returns one row even on an empty table,
                    // where COUNT is 0 and SUM and MAX are NULL. The throw is therefore reached
                    // only if step yields no row at all.
                    val kStat = if (stmt.step()) {
                        SimilarSize(
                            stmt.getLong(0).toInt(),
                            stmt.getLong(1),
                            stmt.getLong(2).toInt()
                        )
                    } else {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <gallery.hidepictures.photovault.lockgallery.ss.interfaces.SimilarSize>.")
                    }
                    kStat
                } finally {
                    stmt.close()
                }
            }
            
            11 -> {
                return Unit
            }
            
            12 -> {
                val database = p1 as SQLiteDatabase
                // Builds a select of every column with no WHERE clause. exec runs it and passes
                // the cursor to parseList.
                val builder = database.select("a")
                val mapper = AdPathRowMapper()
                // Parses every row of table "a", the ad folder table, into AdPath rows.
                return builder.exec { parseList(mapper) }
            }
            
            else -> {
                // Handles any caseIndex outside 0 to 12, including negative ones. p1 must be a
                // Throwable, which is passed to CrashReporter, and the branch returns Unit.
                val throwable = p1 as Throwable
                CrashReporter.getInstance().recordException(throwable)
                return Unit
            }
            
        }
    }
}
