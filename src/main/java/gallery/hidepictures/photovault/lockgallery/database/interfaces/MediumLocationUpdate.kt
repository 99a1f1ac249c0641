/*
 * Writes a medium's taken time, coordinates, location flags and city back to the row with the
 * given id, as one UPDATE statement run once.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

/** UPDATE media location columns SET(...) WHERE id. */
class MediumLocationUpdate(
    val dateTaken: Long,
    val latitude: Float,
    val longitude: Float,
    val hasLocation: Int,
    val hasAddress: Int,
    val addressCity: String,
    val id: Long,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE media SET date_taken = ?, latValue = ?, lngValue = ?, hasLocation = ?, has_address = ?, addressCity = ? WHERE id = ?").use { statement ->
            statement.bindLong(1, dateTaken)
            // The Float coordinates are widened to Double for binding; the placeholder numbers
            // must follow the column order written in the SQL.
            statement.bindDouble(2, latitude.toDouble())
            statement.bindDouble(3, longitude.toDouble())
            statement.bindLong(4, hasLocation.toLong())
            statement.bindLong(5, hasAddress.toLong())
            statement.bindText(6, addressCity)
            statement.bindLong(7, id)
            // An id that matches no row changes nothing and raises no error.
            statement.step()
        }
    }
}
