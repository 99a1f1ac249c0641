/*
 * Acts as one Function1 whose branch is fixed by number. It casts its argument to the type that
 * branch expects and does one job with it. The jobs are mapping a picture to a month index,
 * querying or deleting rows through a SQLite connection, labelling folders, extracting file names,
 * loading a collage thumbnail or quoting a name. Some branches only check their argument's type
 * and return Unit. An argument of the wrong type throws ClassCastException.
 */
package story.filter

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows
import android.graphics.Bitmap
import app.deferred.MediaDatabase
import app.intent.PathUtils
import app.story2.StoryBuilder
import androidx.room.util.getColumnIndexOrThrow as getColumnIndexStrict
import com.selvovan.room.bean.story.PictureSignature
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.databinding.ItemCollagePreviewBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import app.list.ItemAdapter.AdapterBinding

// Shared function object; the behaviour is selected by [number].
class DispatchFunction(
    private val number: Int
) : Function1<Any?, Any?> {
    /**
     * Numbers outside 0..15 fall into the else branch, which expects a Boolean.
     */
    override fun invoke(p: Any?): Any? {
        when (number) {
            0 -> {
                val mediaAsset = p as PictureSignature

                // The story filters pass this branch to StoryBuilder.pickStory to turn a picture's
                // createTime into a month count.
                return StoryBuilder.monthsSinceEpoch(mediaAsset.createTime)
            }
            1 -> {
                val db = p as SQLiteConnection
                // Returns each positive recommendedDate once, because GROUP BY collapses
                // duplicates. Rows with 0 or negative dates are skipped.
                val sql = "SELECT recommendedDate as num  FROM image_story" +
                        " WHERE recommendedDate > 0 GROUP by recommendedDate"
                val stmt = db.prepare(sql)
                val ids = mutableListOf<Long>()
                // The finally block closes the statement even if step or getLong throws; the same
                // pattern is used by the other query branches.
                try {
                    while (stmt.step()) {
                        ids.add(stmt.getLong(0))
                    }
                } finally {
                    stmt.close()
                }
                return ids
            }
            2 -> {
                (p as Bitmap)
                return Unit
            }
            3 -> {
                (p as Throwable)
                return Unit
            }
            4 -> {
                val folder = p as FolderItem
                val path = folder.path
                // The whole path is used when it has no slash. For example, "/sdcard/DCIM/Camera"
                // with 12 items gives "Camera cnt=12", while "/sdcard/" gives " cnt=...".
                val folderName = path.substringAfterLast('/', path)
                return "${folderName} cnt=${folder.mediaCnt}"
            }
            5 -> {
                // Branch 5 expects the model to be a MediaModel (the row type ListSetupAction kind 1
                // registers) and the binding an ItemCollagePreviewBinding; anything else throws.
                val adapterBinding = p as AdapterBinding
                val item = adapterBinding.model as MediaModel
                val binding = adapterBinding.binding as ItemCollagePreviewBinding
                val media = item.media

                // Only the image view is targeted; no video view is passed.
                MediaDatabase.loadThumbnail(
                    ctx = adapterBinding.context,
                    type = media.type,
                    path = media.path,
                    key = media.getKey(),
                    targetImageView = binding.bitmapImage,
                    targetVideoView = null
                )
                return Unit
            }
            6 -> {
                (p as Float)
                return Unit
            }
            7 -> {
                val media = p as String
                return PathUtils.getFilenameFromPath(media)
            }
            8 -> {
                val db = p as SQLiteConnection
                val sql = "Select createDirectoryPath from directories_create"
                // Restricts to directories whose isHide is 0 and returns their createDirectoryPath
                // texts.
                val stmt = db.prepare(sql + " where isHide=0")
                val ids = mutableListOf<String>()
                try {
                    while (stmt.step()) {
                        ids.add(stmt.getText(0))
                    }
                } finally {
                    stmt.close()
                }
                return ids
            }
            9 -> {
                val db = p as SQLiteConnection
                // The INNER JOIN keeps only favorites whose media row has deleted_ts 0. A favorite
                // path matching several such media rows is listed once per row.
                val sql = "SELECT favorites.full_path FROM favorites INNER JOIN media ON " +
                        "favorites.full_path = media.full_path WHERE media.deleted_ts = 0"
                val stmt = db.prepare(sql)
                val ids = mutableListOf<String>()
                try {
                    while (stmt.step()) {
                        ids.add(stmt.getText(0))
                    }
                } finally {
                    stmt.close()
                }
                return ids
            }
            10 -> {
                val db = p as SQLiteConnection
                // Returns media with a nonzero deleted_ts that are not private, most recently
                // modified first.
                val sql = "SELECT * FROM media WHERE deleted_ts != 0 AND is_private = 0 ORDER BY last_modified DESC"
                val stmt = db.prepare(sql)
                val mediaItems = mutableListOf<Medium>()
                try {
                    // All 27 column positions are looked up by name once, before any row is read.
                    // A missing column throws here, before the loop starts.
                    val index0 = getColumnIndexStrict(stmt,"id")
                    val index1 = getColumnIndexStrict(stmt,"filename")
                    val index2 = getColumnIndexStrict(stmt,"full_path")
                    val index3 = getColumnIndexStrict(stmt,"parent_path")
                    val index4 = getColumnIndexStrict(stmt,"last_modified")
                    val index5 = getColumnIndexStrict(stmt,"date_taken")
                    val index6 = getColumnIndexStrict(stmt,"size")
                    val index7 = getColumnIndexStrict(stmt,"type")
                    val index8 = getColumnIndexStrict(stmt,"video_duration")
                    val index9 = getColumnIndexStrict(stmt,"is_favorite")
                    val index10 = getColumnIndexStrict(stmt,"deleted_ts")
                    val index11 = getColumnIndexStrict(stmt,"is_private")
                    val index12 = getColumnIndexStrict(stmt,"original_full_path")
                    val index13 = getColumnIndexStrict(stmt,"folder_id")
                    val index14 = getColumnIndexStrict(stmt,"parentKey")
                    val index15 = getColumnIndexStrict(stmt,"storyRetrieveStatus")
                    val index16 = getColumnIndexStrict(stmt,"typeName")
                    val index17 = getColumnIndexStrict(stmt,"lngValue")
                    val index18 = getColumnIndexStrict(stmt,"hasLocation")
                    val index19 = getColumnIndexStrict(stmt,"has_address")
                    val index20 = getColumnIndexStrict(stmt,"latValue")
                    val index21 = getColumnIndexStrict(stmt,"addressCity")
                    val index22 = getColumnIndexStrict(stmt,"addressCityId")
                    val index23 = getColumnIndexStrict(stmt,"unlockTime")
                    val index24 = getColumnIndexStrict(stmt,"isViewedAfterUnlock")
                    val index25 = getColumnIndexStrict(stmt,"unlockedFromPrivate")
                    val index26 = getColumnIndexStrict(stmt,"recoveryAbnormal")
                    while (stmt.step()) {
                        // id, folder_id and parentKey are the only nullable reads. Integer flags
                        // become Booleans by checking != 0, and lngValue and latValue are read as
                        // doubles and narrowed to Float.
                        mediaItems.add(Medium(
                            if (stmt.isNull(index0)) null else stmt.getLong(index0),
                            stmt.getText(index1),
                            stmt.getText(index2),
                            stmt.getText(index3),
                            stmt.getLong(index4),
                            stmt.getLong(index5),
                            stmt.getLong(index6),
                            stmt.getLong(index7).toInt(),
                            stmt.getLong(index8).toInt(),
                            stmt.getLong(index9).toInt() != 0,
                            stmt.getLong(index10),
                            stmt.getLong(index11).toInt() != 0,
                            stmt.getText(index12),
                            if (stmt.isNull(index13)) null else stmt.getLong(index13),
                            if (stmt.isNull(index14)) null else stmt.getLong(index14).toInt(),
                            stmt.getLong(index15).toInt(),
                            stmt.getText(index16),
                            stmt.getDouble(index17).toFloat(),
                            stmt.getLong(index18).toInt(),
                            stmt.getLong(index19).toInt(),
                            stmt.getDouble(index20).toFloat(),
                            stmt.getText(index21),
                            stmt.getLong(index22),
                            stmt.getLong(index23),
                            stmt.getLong(index24).toInt() != 0,
                            stmt.getLong(index25).toInt() != 0,
                            stmt.getLong(index26).toInt() != 0
                        ))
                    }
                } finally {
                    stmt.close()
                }
                return mediaItems
            }
            11 -> {
                val db = p as SQLiteConnection
                // Keeps the lowest id for each full_path, compared in lower case. For example,
                // with id 3 "/A/x.jpg" and id 7 "/a/X.JPG", row 7 is deleted.
                val sql = "DELETE FROM media WHERE id NOT IN " +
                        "(SELECT MIN(id) FROM media GROUP BY LOWER(full_path))"
                val stmt = db.prepare(sql)
                return try {
                    stmt.step()
                    // The branch's result is the value from getTotalChangedRows, read right after
                    // the DELETE runs and before the statement is closed.
                    getTotalChangedRows(db)
                } finally {
                    stmt.close()
                }
            }
            12 -> {
                val db = p as SQLiteConnection
                // Columns are read by position 0 to 6 in this SELECT order, so reordering the list
                // shifts fields into the wrong PrivateFolder parameters.
                val sql = "SELECT id, thumbnail, name, media_count, last_modified, media_types, " +
                        "sort_value FROM private_folders"
                val stmt = db.prepare(sql)
                val folders = mutableListOf<PrivateFolder>()
                try {
                    while (stmt.step()) {
                        folders.add(PrivateFolder(
                            if (stmt.isNull(0)) null else stmt.getLong(0),
                            stmt.getText(1),
                            stmt.getText(2),
                            stmt.getLong(3).toInt(),
                            stmt.getLong(4),
                            stmt.getLong(5).toInt(),
                            stmt.getText(6)
                        ))
                    }
                } finally {
                    stmt.close()
                }
                return folders
            }
            13 -> {
                (p as Boolean)
                return Unit
            }
            14 -> {
                val name = p as String
                // Wraps the text in single quotes, e.g. Camera becomes 'Camera'.
                return "'$name'"
            }
            15 -> {
                (p as Boolean)
                return Unit
            }
            else -> {
                (p as Boolean)
                return Unit
            }
        }
    }
}
