/*
 * Counts listed photos per time bucket and city. strftime renders each date_taken, which is in
 * milliseconds and so divided by 1000, as local time in the caller's format, and rows are grouped
 * by that text and addressCity. For example, with '%Y-%m' a photo at 1700000000000 falls in
 * '2023-11'.
 */
package app.media.query

import app.timegroup.TimeCityGroup
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class CityGroupCountBlock(val timeFormat: String, val timeLimit: Long) : FilterPredicate {
    override fun invoke(p1: Any?): List<TimeCityGroup> {
        val connection = p1 as SQLiteConnection
        // Only photos before timeLimit are counted, and only those with storyRetrieveStatus 1, not
        // private or deleted, of type 1 or 8, and with a non-empty city.
        val stmt = connection.prepare("SELECT strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') AS time_group, addressCity as city,  COUNT(*) AS num FROM media WHERE date_taken < ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 AND addressCity IS NOT NULL AND addressCity != '' GROUP BY time_group, addressCity")
        try {
            stmt.bindText(1, timeFormat)
            stmt.bindLong(2, timeLimit)
            return ArrayList<TimeCityGroup>().apply {
                while(stmt.step()) {
                    val _tmpTimeGroup: String
                    _tmpTimeGroup = stmt.getText(0)
                    val _tmpCity: String
                    _tmpCity = stmt.getText(1)
                    val _tmpNum: Int
                    _tmpNum = stmt.getLong(2).toInt()
                    add(TimeCityGroup(_tmpTimeGroup, _tmpCity, _tmpNum))
                }
            }
        } finally {
            stmt.close()
        }
    }
}
