package gallery.hidepictures.photovault.lockgallery.database.interfaces

/**
 * Renames one media row, matched on its old path without regard to case.
 */
class MediaRenameAction(
    val filename: String,
    val fullPath: String,
    val parentPath: String,
    val oldFullPath: String
) : (N1.a_2) -> Unit {

    override fun invoke(conn: N1.a_2) {
        // OR REPLACE removes any other row that already holds the new full_path instead of failing
        // on the conflict.
        val stmt = conn.s0(
            "UPDATE OR REPLACE media SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE"
        )
        try {
            stmt.r(1, filename)
            stmt.r(2, fullPath)
            stmt.r(3, parentPath)
            stmt.r(4, oldFullPath)
            stmt.l0()
        } finally {
            stmt.close()
        }
    }
}
