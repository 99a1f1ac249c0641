package gallery.hidepictures.photovault.lockgallery.database.interfaces

/**
 * Counts story media taken within endTime and startTime inclusive.
 */
class CountMediaInDateRange(
    val endTime: Long,
    val startTime: Long,
) : (N1.a_2) -> Any {

    override fun invoke(_connection: N1.a_2): Any {
        val _stmt = _connection.s0("SELECT count(1) FROM media WHERE date_taken <= ? AND date_taken >= ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) and deleted_ts=0 ORDER BY date_taken DESC ")
        try {
            var _argIndex = 1
            _stmt.b(_argIndex, endTime)
            _argIndex = 2
            _stmt.b(_argIndex, startTime)
            val _result: Int
            // A count query always yields one row; the 0 fallback only covers a missing row.
            if (_stmt.l0()) {
                val _tmp: Long
                _tmp = _stmt.getLong(0)
                _result = _tmp.toInt()
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
