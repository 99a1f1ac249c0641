/*
 * Dispatches on a fixed selector to one of several unrelated actions on a single argument: SQLite
 * deletes, listings and counts, Compose semantics labels, a file existence check, a folder label
 * string and a stored setting. The selector is set at construction, so an instance runs the same
 * branch on every call. Database branches prepare their own statement and close it in finally,
 * leaving the connection itself to the caller.
 */
package app.dispatch4

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.OperationBean
import gallery.hidepictures.photovault.lockgallery.debug.DebugActivity
import java.io.File
import app.gallery.model.FolderItem
import androidx.sqlite.SQLiteConnection as SqlConnection
import storage.FileWriter
import app.timegroup.SeasonGroup

/**
 * The argument type depends on the selector, and a mismatched argument fails with
 * ClassCastException. Any selector not listed treats the argument as a CharSequence.
 * Selector 14, a kotlinx.coroutines internal type probe (B_2), is left out: nothing passes it.
 */
class MediaQueryBlock(val selector: Int) : (Any?) -> Any? {
    /**
     * Each branch returns its own kind of value: Unit for writes and labels, a List for queries,
     * an Int for counts, a Boolean, a String or null.
     */
    override fun invoke(sqlConnection: Any?): Any? = when (selector) {
        0 -> {
            // Removes every row of image_story; step runs once and its result is ignored.
            val st = (sqlConnection as SqlConnection).prepare("DELETE FROM image_story")
            try { st.step(); Unit } finally { st.close() }
        }

        1 -> {
            // Lists directories with always_show = 1 as FolderItem objects, looking up column
            // indexes by name once before stepping.
            val st = (sqlConnection as SqlConnection).prepare("SELECT * FROM directories where always_show = 1")
            val results = mutableListOf<FolderItem>()
            try {
                val colId = getColumnIndexOrThrow(st, "id")
                val colPath = getColumnIndexOrThrow(st, "path")
                val colTmb = getColumnIndexOrThrow(st, "thumbnail")
                val colName = getColumnIndexOrThrow(st, "filename")
                val colMediaCnt = getColumnIndexOrThrow(st, "media_count")
                val colModified = getColumnIndexOrThrow(st, "last_modified")
                val colTaken = getColumnIndexOrThrow(st, "date_taken")
                val colSize = getColumnIndexOrThrow(st, "size")
                val colLocation = getColumnIndexOrThrow(st, "location")
                val colTypes = getColumnIndexOrThrow(st, "media_types")
                val colSortValue = getColumnIndexOrThrow(st, "sort_value")
                val colAlwaysShow = getColumnIndexOrThrow(st, "always_show")
                val colUnlock = getColumnIndexOrThrow(st, "hasUnviewedUnlock")
                while (st.step()) {
                    val item = FolderItem().apply {
                        // Only id is read as nullable; the two flag columns become true for any
                        // nonzero value.
                        id = if (st.isNull(colId)) null else st.getLong(colId)
                        path = st.getText(colPath)
                        tmb = st.getText(colTmb)
                        name = st.getText(colName)
                        mediaCnt = st.getLong(colMediaCnt).toInt()
                        modified = st.getLong(colModified)
                        taken = st.getLong(colTaken)
                        size = st.getLong(colSize)
                        location = st.getLong(colLocation).toInt()
                        types = st.getLong(colTypes).toInt()
                        sortValue = st.getText(colSortValue)
                        alwaysShow = st.getLong(colAlwaysShow).toInt() != 0
                        hasUnviewedUnlock = st.getLong(colUnlock).toInt() != 0
                    }
                    results.add(item)
                }
            } finally { st.close() }
            results
        }

        2 -> {
            // Counts rows with a nonzero is_private and a deleted_ts of 0.
            val st = (sqlConnection as SqlConnection).prepare("SELECT COUNT(*) FROM media WHERE is_private != 0 AND deleted_ts = 0")
            try { if (st.step()) st.getLong(0).toInt() else 0 } finally { st.close() }
        }

        3 -> {
            // There is no deleted_ts filter here, so non-private rows with any deleted_ts are
            // counted.
            val st = (sqlConnection as SqlConnection).prepare("SELECT COUNT(*) FROM media WHERE is_private = 0")
            try { if (st.step()) st.getLong(0).toInt() else 0 } finally { st.close() }
        }

        4 -> {
            // Counts every media row regardless of privacy or deletion.
            val st = (sqlConnection as SqlConnection).prepare("SELECT COUNT(*) FROM media")
            try { if (st.step()) st.getLong(0).toInt() else 0 } finally { st.close() }
        }

        5 -> {
            // date_taken is divided by 1000 before unixepoch, so it is read as milliseconds; a
            // local month-day from 03-21 to 06-20 inclusive, compared as text, puts a photo from
            // year Y under 'Y-Spring'.
            val springSql =
                "SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Spring' AS season_group, " +
                "COUNT(*) AS num FROM media " +
                "WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') " +
                "BETWEEN '03-21' AND '06-20' " +
                "AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 " +
                "GROUP BY season_group"
            val st = (sqlConnection as SqlConnection).prepare(springSql)
            val results = mutableListOf<SeasonGroup>()
            try {
                while (st.step()) {
                    // Column 0 is the season_group label and column 1 the count, passed to
                    // SeasonGroup count first.
                    val key = st.getText(0)
                    val count = st.getLong(1).toInt()
                    results.add(SeasonGroup(count, key))
                }
            } finally { st.close() }
            results
        }

        6 -> {
            // Sets the same text as both content description and test tag on the receiver.
            val semanticsPropertyKey = (sqlConnection as SemanticsPropertyReceiver)
            semanticsPropertyKey.contentDescription = "Watermark Overlay"
            semanticsPropertyKey.testTag = "Watermark Overlay"
            Unit
        }

        7 -> {
            val semanticsPropertyKey = (sqlConnection as SemanticsPropertyReceiver)
            semanticsPropertyKey.contentDescription = "custom_timer_container"
            semanticsPropertyKey.testTag = "custom_timer_container"
            Unit
        }

        // Selector 8 ignores its argument.
        8 -> Unit

        9 -> {
            // static read whose value is unused
            DCScanActivity.REQUEST_CODE_NONE
            Unit
        }

        10 -> {
            // Returns true when the file at currentPath does not exist on disk.
            !File((sqlConnection as OperationBean).currentPath).exists()
        }

        11 -> {
            val folderItem = sqlConnection as FolderItem
            val path = folderItem.path
            // substringAfterLast returns the whole path when it has no slash; path /a/b/Camera
            // with mediaCnt 5 gives "Camera cnt=5".
            path.substringAfterLast('/', path) + " cnt=" + folderItem.mediaCnt
        }

        12 -> {
            // static read whose value is unused
            DebugActivity.DEFAULT_INDEX
            Unit
        }

        13 -> {
            // Stores the argument, which may be null, under the key config_limit_unlock_count;
            // this branch returns null rather than Unit.
            FileWriter.put(sqlConnection as Int?, "config_limit_unlock_count")
            null
        }

        else -> (sqlConnection as CharSequence).length
    }
}
