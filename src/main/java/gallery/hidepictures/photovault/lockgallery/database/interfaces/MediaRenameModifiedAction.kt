package gallery.hidepictures.photovault.lockgallery.database.interfaces

/**
 * Like a rename, but it also sets original_full_path and last_modified, not parent_path.
 */
class MediaRenameModifiedAction(
    val lastModified: Long,
    val filename: String,
    val fullPath: String,
    val originalFullPath: String,
    val oldFullPath: String
) : (N1.a_2) -> Unit {

    override fun invoke(conn: N1.a_2) {
        val stmt = conn.s0(
            "UPDATE OR REPLACE media SET filename = ?,full_path = ?, original_full_path = ?, last_modified =? WHERE full_path = ? COLLATE NOCASE"
        )
        try {
            stmt.r(1, filename)
            stmt.r(2, fullPath)
            stmt.r(3, originalFullPath)
            stmt.b(4, lastModified)
            stmt.r(5, oldFullPath)
            stmt.l0()
        } finally {
            stmt.close()
        }
    }
}
