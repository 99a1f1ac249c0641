package app.dispatch4

import androidx.sqlite.SQLiteConnection

/**
 * The body of [PictureSignatureDaoImpl.latestCreateTime]: the newest createTime in
 * picture_signature, or null when the table is empty. Kind 0 is the only kind.
 */
class PictureSignatureDaoImpl_latestCreateTime(private val kind: Int) : (SQLiteConnection) -> Long? {
    override fun invoke(connection: SQLiteConnection): Long? {
        require(kind == 0) { "PictureSignatureDaoImpl_latestCreateTime: no behaviour for kind $kind" }
        val stmt = connection.prepare("SELECT MAX(createTime) FROM picture_signature")
        try {
            // MAX over no rows gives one row holding NULL.
            return if (stmt.step() && !stmt.isNull(0)) stmt.getLong(0) else null
        } finally {
            stmt.close()
        }
    }
}
