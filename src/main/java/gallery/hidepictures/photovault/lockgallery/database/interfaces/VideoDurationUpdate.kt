/*
 * Stores a video's duration on every media row whose full_path equals the given path, ignoring
 * letter case.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class VideoDurationUpdate(
    val duration: Int,
    val fullPath: String,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE media SET video_duration = ? WHERE full_path = ? COLLATE NOCASE")
            .use { statement ->
                statement.bindLong(1, duration.toLong())
                statement.bindText(2, fullPath)
                // A path that matches no row changes nothing and raises no error.
                statement.step()
            }
    }
}
