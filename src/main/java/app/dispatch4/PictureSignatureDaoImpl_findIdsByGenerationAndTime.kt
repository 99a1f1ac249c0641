package app.dispatch4

import androidx.sqlite.SQLiteConnection

/**
 * The body of [PictureSignatureDaoImpl.findIdsByGenerationAndTime]: the uids of at most [limit]
 * signatures labelled by detector generation [generation] (labelVersion) and created before
 * [beforeTime], newest first. A negative limit means no limit in SQLite.
 */
class PictureSignatureDaoImpl_findIdsByGenerationAndTime(
    private val limit: Long,
    private val beforeTime: Long,
    private val generation: Int,
    private val dao: PictureSignatureDaoImpl,
) : (SQLiteConnection) -> List<Int> {
    override fun invoke(connection: SQLiteConnection): List<Int> {
        val stmt = connection.prepare(
            "SELECT uid FROM picture_signature WHERE labelVersion = ? AND createTime < ? ORDER BY createTime DESC LIMIT ?"
        )
        try {
            stmt.bindLong(1, generation.toLong())
            stmt.bindLong(2, beforeTime)
            stmt.bindLong(3, limit)
            val result = mutableListOf<Int>()
            while (stmt.step()) {
                result.add(stmt.getLong(0).toInt())
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
