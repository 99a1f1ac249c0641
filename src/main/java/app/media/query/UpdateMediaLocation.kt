/*
 * Writes new date-taken and location values into the single media row with the given id, on the
 * connection passed to invoke. Nothing is read back, and Unit is returned.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection
import functions.FilterPredicate

class UpdateMediaLocation(
    val dateTaken: Long,
    val latValue: Float,
    val lngValue: Float,
    val hasLocation: Int,
    val hasAddress: Int,
    val addressCity: String,
    val mediaId: Long
) : functions.FilterPredicate {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        // Placeholders are numbered 1 to 7 in the order of the SET list, with the id last for the
        // WHERE clause.
        val stmt = connection.prepare("UPDATE media SET date_taken = ?, latValue = ?, lngValue = ?, hasLocation = ?, has_address = ?, addressCity = ? WHERE id = ?")
        try {
            stmt.bindLong(1, dateTaken)
            // The Float coordinates are widened to Double for binding.
            stmt.bindDouble(2, latValue.toDouble())
            stmt.bindDouble(3, lngValue.toDouble())
            stmt.bindLong(4, hasLocation.toLong())
            stmt.bindLong(5, hasAddress.toLong())
            stmt.bindText(6, addressCity)
            stmt.bindLong(7, mediaId)
            // One step runs the update. When no row has this id, nothing changes and no error is
            // raised.
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
