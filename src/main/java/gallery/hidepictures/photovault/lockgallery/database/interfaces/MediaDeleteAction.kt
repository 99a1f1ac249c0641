package gallery.hidepictures.photovault.lockgallery.database.interfaces

class MediaDeleteAction(
    val key: Long,
    val mode: Int // 0 = purge media deleted before a time, 1 = clear recovery flag of a folder, 2 = delete a pending vault op
) : (N1.a_2) -> Any {

    /**
     * Modes 0 and 1 return whatever Z7.d_2.j returns after the write. Mode 2 returns Unit.
     */
    override fun invoke(conn: N1.a_2): Any {
        return if (mode == 0) {
            // The != 0 test keeps rows that are not deleted, since they have deleted_ts 0, out of
            // the purge.
            val stmt = conn.s0("DELETE FROM media WHERE deleted_ts < ? AND deleted_ts != 0")
            try {
                stmt.b(1, key)
                stmt.l0()
                Z7.d_2.j(conn)
            } finally {
                stmt.close()
            }
        } else if (mode == 1) {
            val stmt = conn.s0(
                "UPDATE media SET recoveryAbnormal = 0 WHERE folder_id = ? AND recoveryAbnormal = 1 AND is_private != 0 AND deleted_ts = 0"
            )
            try {
                stmt.b(1, key)
                stmt.l0()
                Z7.d_2.j(conn)
            } finally {
                stmt.close()
            }
        } else {
            val stmt = conn.s0("DELETE FROM vault_pending_ops WHERE id = ?")
            try {
                stmt.b(1, key)
                stmt.l0()
            } finally {
                stmt.close()
            }
            Unit
        }
    }
}
