/*
 * Runs one of two statements on a SQLiteConnection, chosen by queryKind, and intArg and longArg
 * mean different things in each. Kind 0 writes intArg as the titleLocation of the image_story row
 * whose id is longArg, and yields Unit. Every other kind reads story media whose date_taken falls
 * in the bucket of intArg seconds starting at longArg milliseconds, newest first, as
 * StoryPictureItem values.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection
import app.errors.StoryPictureItem

class StoryDbTask(
    val intArg: Int,
    val longArg: Long,
    val queryKind: Int,
) : (SQLiteConnection) -> Any {

    // kind 0 sets a story's title location; any other kind lists the media of one time bucket
    override fun invoke(conn: SQLiteConnection): Any = when (queryKind) {
        0 -> conn.run {
            val _stmt = prepare("UPDATE image_story SET titleLocation = ? WHERE id = ?")
            try {
                _stmt.bindLong(1, intArg.toLong())
                _stmt.bindLong(2, longArg)
                // step runs the UPDATE; its Boolean result is ignored, and an id that matches no
                // row changes nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Unit is returned so both branches fit the Any result.
            Unit
        }
        else -> conn.run {
            // Integer division floors each timestamp to a multiple of intArg seconds, then returns
            // to milliseconds. With intArg 86400, date_taken 1000000123456 gives 1000000123 /
            // 86400 = 11574, then 11574 * 86400 * 1000 = 999993600000, which must equal longArg.
            // An intArg of 0 makes SQLite's division NULL, so no row matches.
            val _stmt = prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE (date_taken / 1000 / ?) * ? * 1000 = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC")
            val _result = mutableListOf<StoryPictureItem>()
            try {
                _stmt.bindLong(1, intArg.toLong())
                _stmt.bindLong(2, intArg.toLong())
                _stmt.bindLong(3, longArg)
                while (_stmt.step()) {
                    val _item: StoryPictureItem
                    val _tmpPath: String
                    _tmpPath = _stmt.getText(0)
                    val _tmpCreateTime: Long
                    _tmpCreateTime = _stmt.getLong(1)
                    val _tmpLng: Float
                    _tmpLng = _stmt.getDouble(2).toFloat()
                    val _tmpLat: Float
                    _tmpLat = _stmt.getDouble(3).toFloat()
                    val _tmpCity: String?
                    if (_stmt.isNull(4)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.getText(4)
                    }
                    _item = StoryPictureItem(
                        _tmpPath,
                        _tmpCreateTime,
                        _tmpLng,
                        _tmpLat,
                        _tmpCity,
                        null
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
