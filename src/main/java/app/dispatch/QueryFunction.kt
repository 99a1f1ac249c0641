/*
 * One predicate object whose behaviour is fixed by the opType given at construction. Each invoke
 * call casts its argument to the type that branch expects and returns the branch's result as Any?.
 * Most branches take a Room SQLiteConnection, prepare one statement, step through its rows into
 * gallery model objects and close the statement in finally, and one of them deletes duplicate
 * media rows and returns the changed-row count. The other branches clip Compose drawing, read
 * fields from models, build strings or pass the argument on to other helpers, and no state is kept
 * between calls beyond opType.
 */
package app.dispatch

import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import app.gallery.model.DateTaken
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import app.gallery.model.SimilarPhoto
import app.timegroup.DateGroup
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.StoryContent
import com.inmobi.media.Og_2
import com.inmobi.media.gi
import com.inmobi.media.oi
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterItem
import gallery.hidepictures.photovault.lockgallery.business.main.ContentModel
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * opType picks the branch. p1 must be the type that branch casts to, or the cast throws.
 * opTypes 10 (Coil AsyncImagePainter internal state a_2) and 17 (a ktor engine lambda over
 * e_2/Unit) are left out: nothing passes them.
 */
class QueryFunction(val opType: Int) : FilterPredicate{
    override fun invoke(p1: Any?): Any? {
        when(opType) {
            0-> {
                // Only the cast matters. The result is always 1, and a p1 of another type, or
                // null, throws before the return.
                p1 as StoryContent
                return 1
            }

            1 -> {
                p1 as PictureAttribute
                return p1.toConvertString()
            }

            2 -> {
                // Follows the same pattern: p1 is only checked for being a List, and null is
                // returned.
                p1 as List<*>
                return null
            }

            3 -> {
                p1 as SqlConnection
                val list = ArrayList<DateTaken>()
                // Reads all of date_takens with no WHERE or ORDER BY, so rows come in whatever
                // order SQLite returns them.
                p1.prepare("SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens").run {
                    try{
                        while (this.step()) {
                            // These positions follow the SELECT column order. Reordering the query
                            // without updating them reads the wrong columns.
                            val fullPathColumn = 0
                            val nameColumn = 1
                            val parentColumn = 2
                            val takenColumn = 3
                            val lastFixedColumn = 4
                            // last_fixed is narrowed with toInt, so values beyond Int range wrap.
                            list.add(
                                DateTaken(
                                    fullPath = getText(fullPathColumn),
                                    lastFixed = getLong(lastFixedColumn).toInt(),
                                    filename = getText(nameColumn),
                                    parentPath = getText(parentColumn),
                                    taken = getLong(takenColumn),
                                )
                            )
                        }
                    }finally {

                        // Closing in finally releases the statement even when step or a read
                        // throws. The list built so far is then lost along with the exception.
                        this.close()
                    }
                }
                return list
            }

            4 -> {
                p1 as SqlConnection
                val list = ArrayList<FolderItem>()
                // SELECT * gives no fixed column order, so each index is looked up by name once,
                // before the first row.
                p1.prepare("SELECT * FROM directories").run {
                    try {
                        // getColumnIndexOrThrow fails fast if the table lacks a column, before any
                        // row is read.
                        val idIndex = getColumnIndexOrThrow(this, "id")
                        val pathIndex = getColumnIndexOrThrow(this, "path")
                        val thumbnailIndex = getColumnIndexOrThrow(this, "thumbnail")
                        val filenameIndex = getColumnIndexOrThrow(this, "filename")
                        val mediaCountIndex = getColumnIndexOrThrow(this, "media_count")
                        val lastModifiedIndex = getColumnIndexOrThrow(this, "last_modified")
                        val dateTakenIndex = getColumnIndexOrThrow(this, "date_taken")
                        val sizeIndex = getColumnIndexOrThrow(this, "size")
                        val locationIndex = getColumnIndexOrThrow(this, "location")
                        val mediaTypesIndex = getColumnIndexOrThrow(this, "media_types")
                        val sortValueIndex = getColumnIndexOrThrow(this, "sort_value")
                        val alwaysShowIndex = getColumnIndexOrThrow(this, "always_show")
                        val hasUnviewedUnlockIndex = getColumnIndexOrThrow(this, "hasUnviewedUnlock")
                        // Builds one FolderItem per row, filled field by field, in the order
                        // SQLite returns the rows.
                        while (this.step()) {
                            val item = FolderItem()
                            // Only id is checked for NULL. The other columns are read directly.
                            item.id = if (this.isNull(idIndex)) null else this.getLong(idIndex)
                            item.path = this.getText(pathIndex)
                            item.tmb = this.getText(thumbnailIndex)
                            item.name = this.getText(filenameIndex)
                            item.mediaCnt = this.getLong(mediaCountIndex).toInt()
                            item.modified = this.getLong(lastModifiedIndex)
                            item.taken = this.getLong(dateTakenIndex)
                            item.size = this.getLong(sizeIndex)
                            item.location = this.getLong(locationIndex).toInt()
                            item.types = this.getLong(mediaTypesIndex).toInt()
                            item.sortValue = this.getText(sortValueIndex)
                            // Integer flags map to Boolean by testing for non-zero, so a stored 2
                            // also becomes true.
                            item.alwaysShow = this.getLong(alwaysShowIndex).toInt() != 0
                            item.hasUnviewedUnlock = this.getLong(hasUnviewedUnlockIndex).toInt() != 0
                            list.add(item)
                        }
                    } finally {
                        this.close()
                    }
                }
                return list
            }

            5 -> {
                p1 as SqlConnection
                 // Keeps the row with the smallest id for each full_path compared
                 // case-insensitively and deletes the rest. Example: ids 3 and 7 with paths
                 // "/a/B.jpg" and "/A/b.jpg" both lower to "/a/b.jpg", so row 7 is deleted.
                 p1.prepare("DELETE FROM media WHERE id NOT IN (SELECT MIN(id) FROM media GROUP BY LOWER(full_path))").run {
                     try {
                         // A single step runs the whole DELETE, which yields no rows.
                         this.step()
                         // The change count is read on the same connection right after the delete,
                         // before any other statement can change it. The finally block still
                         // closes the statement after this return.
                         return getTotalChangedRows(p1)
                     } finally {
                         this.close()
                     }
                }
            }

            6 -> {
                p1 as SqlConnection
                val list = ArrayList<Medium>()
                // Rows come back in no defined order. Because of the WHERE filter, every Medium
                // built here has isFavorite and isPrivate false and deletedTS 0.
                p1.prepare("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND is_favorite = 0 AND type in (1,8)").run {
                    try {
                        val idIndex = getColumnIndexOrThrow(this, "id")
                        val filenameIndex = getColumnIndexOrThrow(this, "filename")
                        val fullPathIndex = getColumnIndexOrThrow(this, "full_path")
                        val parentPathIndex = getColumnIndexOrThrow(this, "parent_path")
                        val lastModifiedIndex = getColumnIndexOrThrow(this, "last_modified")
                        val dateTakenIndex = getColumnIndexOrThrow(this, "date_taken")
                        val sizeIndex = getColumnIndexOrThrow(this, "size")
                        val typeIndex = getColumnIndexOrThrow(this, "type")
                        val videoDurationIndex = getColumnIndexOrThrow(this, "video_duration")
                        val isFavoriteIndex = getColumnIndexOrThrow(this, "is_favorite")
                        val deletedTsIndex = getColumnIndexOrThrow(this, "deleted_ts")
                        val isPrivateIndex = getColumnIndexOrThrow(this, "is_private")
                        val originalFullPathIndex = getColumnIndexOrThrow(this, "original_full_path")
                        val folderIdIndex = getColumnIndexOrThrow(this, "folder_id")
                        val parentKeyIndex = getColumnIndexOrThrow(this, "parentKey")
                        val storyRetrieveStatusIndex = getColumnIndexOrThrow(this, "storyRetrieveStatus")
                        val typeNameIndex = getColumnIndexOrThrow(this, "typeName")
                        val lngValueIndex = getColumnIndexOrThrow(this, "lngValue")
                        val hasLocationIndex = getColumnIndexOrThrow(this, "hasLocation")
                        val hasAddressIndex = getColumnIndexOrThrow(this, "has_address")
                        val latValueIndex = getColumnIndexOrThrow(this, "latValue")
                        val addressCityIndex = getColumnIndexOrThrow(this, "addressCity")
                        val addressCityIdIndex = getColumnIndexOrThrow(this, "addressCityId")
                        val unlockTimeIndex = getColumnIndexOrThrow(this, "unlockTime")
                        val isViewedAfterUnlockIndex = getColumnIndexOrThrow(this, "isViewedAfterUnlock")
                        val unlockedFromPrivateIndex = getColumnIndexOrThrow(this, "unlockedFromPrivate")
                        val recoveryAbnormalIndex = getColumnIndexOrThrow(this, "recoveryAbnormal")
                        val seenTimeIndex = getColumnIndexOrThrow(this, "seen_time")
                        while (this.step()) {
                            // The nullable columns id, folder_id and parentKey become null.
                            // Coordinates are read as Double and narrowed to Float, which drops
                            // precision.
                            val item = Medium(
                                id = if (this.isNull(idIndex)) null else this.getLong(idIndex),
                                name = this.getText(filenameIndex),
                                path = this.getText(fullPathIndex),
                                parentPath = this.getText(parentPathIndex),
                                modified = this.getLong(lastModifiedIndex),
                                taken = this.getLong(dateTakenIndex),
                                size = this.getLong(sizeIndex),
                                type = this.getLong(typeIndex).toInt(),
                                videoDuration = this.getLong(videoDurationIndex).toInt(),
                                isFavorite = this.getLong(isFavoriteIndex).toInt() != 0,
                                deletedTS = this.getLong(deletedTsIndex),
                                isPrivate = this.getLong(isPrivateIndex).toInt() != 0,
                                originalPath = this.getText(originalFullPathIndex),
                                folderId = if (this.isNull(folderIdIndex)) null else this.getLong(folderIdIndex),
                                parentKey = if (this.isNull(parentKeyIndex)) null else this.getLong(parentKeyIndex).toInt(),
                                storyRetrieveStatus = this.getLong(storyRetrieveStatusIndex).toInt(),
                                typeName = this.getText(typeNameIndex),
                                lngValue = this.getDouble(lngValueIndex).toFloat(),
                                hasLocation = this.getLong(hasLocationIndex).toInt(),
                                has_address = this.getLong(hasAddressIndex).toInt(),
                                latValue = this.getDouble(latValueIndex).toFloat(),
                                addressCity = this.getText(addressCityIndex),
                                addressCityId = this.getLong(addressCityIdIndex),
                                unlockTime = this.getLong(unlockTimeIndex),
                                isViewedAfterUnlock = this.getLong(isViewedAfterUnlockIndex).toInt() != 0,
                                unlockedFromPrivate = this.getLong(unlockedFromPrivateIndex).toInt() != 0,
                                recoveryAbnormal = this.getLong(recoveryAbnormalIndex).toInt() != 0,
                                seenTime = this.getLong(seenTimeIndex),
                            )
                            list.add(item)
                        }
                    } finally {
                        this.close()
                    }
                }
                return list
            }
            7 -> {
                p1 as SqlConnection
                val list = ArrayList<DateGroup>()
                // Counts pictures per year that were taken from 20:00 on 31 December to 06:00 on 1
                // January, local time. The CASE labels the December part with its own year and the
                // January part with the year before, so both halves of one night share a label.
                // Example: a picture at 22:00 on 31 December of year Y and one at 02:00 on 1
                // January of Y+1 both land in group "Y". Times are compared as text at minute
                // precision, so 23:59:59 and 06:00:59 still count.
                p1.prepare("SELECT CASE " +
                        " WHEN strftime('%m-%d %H:%M', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '12-31 20:00' AND '12-31 23:59' THEN strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime')" +
                        " ELSE strftime('%Y', date_taken / 1000, 'unixepoch', '-1 year', 'localtime') END AS date_group," +
                        " COUNT(*) AS num FROM media " +
                        " WHERE (strftime('%m-%d %H:%M', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '12-31 20:00' AND '12-31 23:59' " +
                        " OR strftime('%m-%d %H:%M', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '01-01 00:00' AND '01-01 06:00') " +
                        " AND storyRetrieveStatus=1 " +
                        "AND is_private = 0 AND type in (1,8) AND deleted_ts=0 " +
                        "GROUP BY date_group ORDER BY date_taken DESC").run {
                    try {
                        while (this.step()) {
                            // Column 0 is the date_group year label and column 1 is its count.
                            val group = this.getText(0)
                            val num = this.getLong(1).toInt()
                            val dateGroup = DateGroup(num = num, date = group)
                            list.add(dateGroup)
                        }
                    } finally {
                        this.close()
                    }
                }
                return list
            }
            8 -> {
                p1 as SqlConnection
                val list = ArrayList<PrivateFolder>()
                // The summed alias sortVALUE only sets the order, which is case-insensitive and
                // descending. Each PrivateFolder still takes sortValue from the raw sort_value
                // column.
                p1.prepare("SELECT private_folders.*,SUM(sort_value) AS sortVALUE FROM private_folders GROUP BY id ORDER BY sortVALUE COLLATE NOCASE DESC").run {
                    try {
                        val idIndex = getColumnIndexOrThrow(this, "id")
                        val thumbnailIndex = getColumnIndexOrThrow(this, "thumbnail")
                        val nameIndex = getColumnIndexOrThrow(this, "name")
                        val mediaCountIndex = getColumnIndexOrThrow(this, "media_count")
                        val lastModifiedIndex = getColumnIndexOrThrow(this, "last_modified")
                        val mediaTypesIndex = getColumnIndexOrThrow(this, "media_types")
                        val sortValueIndex = getColumnIndexOrThrow(this, "sort_value")

                        // Each grouped row yields one PrivateFolder, and id is the only column
                        // checked for NULL.
                        while (this.step()) {
                            val item = PrivateFolder(
                                id = if (this.isNull(idIndex)) null else this.getLong(idIndex),
                                tmb = this.getText(thumbnailIndex),
                                name = this.getText(nameIndex),
                                mediaCnt = this.getLong(mediaCountIndex).toInt(),
                                modified = this.getLong(lastModifiedIndex),
                                types = this.getLong(mediaTypesIndex).toInt(),
                                sortValue = this.getText(sortValueIndex)
                            )
                            list.add(item)
                        }
                    } finally {
                        this.close()
                    }
                }
                return list

            }

            9 -> {
                p1 as SqlConnection
                val list = ArrayList<SimilarPhoto>()
                // Reads every row of similar_photo_group with no filter or order. groupId is
                // narrowed to Int.
                p1.prepare("SELECT * FROM similar_photo_group").run {
                    try {
                        val idIndex = getColumnIndexOrThrow(this, "id")
                        val filenameIndex = getColumnIndexOrThrow(this, "filename")
                        val fullPathIndex = getColumnIndexOrThrow(this, "full_path")
                        val lastModifiedIndex = getColumnIndexOrThrow(this, "last_modified")
                        val sizeIndex = getColumnIndexOrThrow(this, "size")
                        val groupIdIndex = getColumnIndexOrThrow(this, "group_id")
                        while (this.step()) {
                            val item = SimilarPhoto(
                                id = if (this.isNull(idIndex)) null else this.getLong(idIndex),
                                name = this.getText(filenameIndex),
                                path = this.getText(fullPathIndex),
                                modified = this.getLong(lastModifiedIndex),
                                size = this.getLong(sizeIndex),
                                groupId = this.getLong(groupIdIndex).toInt(),
                            )
                            list.add(item)
                        }
                    } finally {
                        this.close()
                    }
                }

                return list
            }

            11 -> {
                val scope = p1 as ContentDrawScope
                // Takes half the width as a float. For a scope 300 pixels wide, the clip runs from
                // x 0 to 150 over the full height.
                val width = scope.size.width / 2f
                val height = scope.size.height
                val context = scope.drawContext
                val previousSize = (context.size)
                // Saving before the clip lets the restore below undo it. Without the pair, the
                // clip would stay on the canvas for later drawing.
                context.canvas.save()
                // keep only the left half of the content
                context.transform.clipRect(0f, 0f, width, height, ClipOp.Intersect)
                scope.drawContent()
                context.canvas.restore()
                // Resets the draw context to the size read before drawing.
                context.size = previousSize
                return Unit
            }

            12 -> {
                // Throws for every input, including null, and never returns a value.
                throw NullPointerException()
            }

            13 -> {
                val model = p1 as ContentModel
                return model.data
            }


            14 -> {
                // A plain type test that never throws. null or any other type gives false.
                return p1 is AdapterItem
            }

            15 -> {
                val folder = p1 as FolderItem
                val path = folder.path
                // Keeps the text after the last slash, or the whole path when there is no slash.
                // Example: "/a/Camera" with mediaCnt 12 gives "Camera cnt=12", and a trailing
                // slash leaves an empty name.
                return path.substringAfterLast('/', path) + " cnt=" + folder.mediaCnt
            }

            16 -> {
                p1 as String
                // p1 is only type-checked. The returned clause carries one ? placeholder for its
                // caller to bind.
                return "_data LIKE ?"
            }

            18 -> {
                val value = p1 as String
                // A non-String p1 throws here. The string is passed on unchanged to Og_2.b.
                return Og_2.b(value)
            }
            else -> {
                // Every opType without its own branch lands here, 10 and 17 included, so p1 must
                // be an oi.
                val item = p1 as oi
                return gi.a(item)
            }
        }
    }

}
