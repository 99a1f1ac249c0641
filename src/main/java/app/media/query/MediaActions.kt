/*
 * Two stand-alone helpers. executeIdUpdate runs a given SQL statement with one integer and then a
 * list of ids bound to it. handlePathPermissionResult reacts to a permission result by asking for
 * path access or by rotating the image.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.helpers.VersionUtils
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.ui.activities.PermissionRequestCallback
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

// Binds the value at index 1 and the ids from index 2 on, then runs the statement.
fun executeIdUpdate(
    ids: List<Long>,
    updateTime: Int,
    sql: String,
    connection: SQLiteConnection,
) {
    // The SQL must hold ids.size + 1 placeholders; for ids [7, 9] and updateTime 5, it binds 5, 7
    // and 9 at indices 1, 2 and 3.
    val _stmt: SQLiteStatement =
        connection.prepare(sql)
    try {
        _stmt.bindLong(1, ((updateTime).toLong()))
        ids.forEachIndexed { index, value ->
            _stmt.bindLong(index + 2, value)
        }
        _stmt.step()
    } finally {
        // Closing in finally frees the statement even when a bind or the step throws.
        _stmt.close()
    }
}

fun handlePathPermissionResult(activity: ViewPagerActivity, path: String, position: Int, hasPermission: Boolean) {
    // A denied permission does nothing.
    if (hasPermission) {
        // Access is requested when the activity is not private and either
        // VersionUtils.isAndroidR() holds or FolderFilter says the path needs it; otherwise the
        // image at position rotates at once.
        if (!activity.isPrivate && (VersionUtils.isAndroidR() || FolderFilter.needsAccess(activity, path))) {
            activity.requestPathAccess(path, PermissionRequestCallback(activity, path, position))
        } else {
            ViewPagerActivity.rotateImageBy(activity, position)
        }
    }
}
