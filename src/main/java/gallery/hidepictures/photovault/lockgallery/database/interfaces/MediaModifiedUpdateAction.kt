package gallery.hidepictures.photovault.lockgallery.database.interfaces

class MediaModifiedUpdateAction(
    val lastModified: Long,
    val fullPath: String
) : (N1.a_2) -> Unit {

    override fun invoke(conn: N1.a_2) {
        // Plain UPDATE, not OR REPLACE. The path match ignores case, so differently cased
        // duplicates are all updated.
        val stmt = conn.s0("UPDATE media SET last_modified = ? WHERE full_path = ? COLLATE NOCASE")
        try {
            stmt.b(1, lastModified)
            stmt.r(2, fullPath)
            stmt.l0()
        } finally {
            stmt.close()
        }
    }
}
