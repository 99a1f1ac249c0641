package gallery.hidepictures.photovault.lockgallery.database.interfaces

/**
 * Counts private, deleted rows whose deleted_ts is in (max(lowerBound, floor), upperBound].
 */
class PrivateCountAction(
    val upperBound: Long,
    val lowerBound: Long,
    val floor: Long
) : (N1.a_2) -> Int {

    override fun invoke(conn: N1.a_2): Int {
        val stmt = conn.s0(
            "SELECT COUNT(*) FROM media WHERE is_private != 0 AND deleted_ts != 0 AND deleted_ts <= ? AND deleted_ts > ? AND deleted_ts > ?"
        )
        try {
            stmt.b(1, upperBound)
            stmt.b(2, lowerBound)
            stmt.b(3, floor)
            // Returns 0 if no row comes back. The count is narrowed to Int.
            return if (stmt.l0()) stmt.getLong(0).toInt() else 0
        } finally {
            stmt.close()
        }
    }
}
