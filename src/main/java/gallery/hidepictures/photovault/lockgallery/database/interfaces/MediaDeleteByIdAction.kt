package gallery.hidepictures.photovault.lockgallery.database.interfaces

class MediaDeleteByIdAction(
    val id: Long
) : (N1.a_2) -> Unit {

    override fun invoke(conn: N1.a_2) {
        // IN (?) with one bound value works as an equality test, so only one id is removed.
        val stmt = conn.s0("DELETE FROM media WHERE id IN (?)")
        try {
            stmt.b(1, id)
            stmt.l0()
        } finally {
            stmt.close()
        }
    }
}
