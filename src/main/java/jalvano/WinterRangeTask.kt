/*
 * Maps a winter RangeBean's period to local time from 21 December 00:00 of its year up to just
 * before 21 March 00:00 of the following year, the span PairRangeTask queries items in.
 */
package jalvano

import android.content.Context
import beans.RangeBean
import app.database.access.StoryDataStore as DatabaseProvider
import java.util.Calendar

class WinterRangeTask(minCount: Int, maxCount: Int) : PairRangeTask<RangeBean>(
    minCount,
    maxCount
) {
    override fun getId(): Int {
        return 124
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<RangeBean> {
        return db.getAlbumDao(context).queryWinters()
    }

    override fun toRange(bean: RangeBean): Pair<Long, Long> {
        val parts = bean.period.split("-").toTypedArray()
        if (parts.size != 2) {
            return Pair(0L, 0L)
        }
        val year = parts[0].toInt()
        val id = parts[1]
        val calendar = Calendar.getInstance()
        calendar[14] = 0
        calendar[year, 11, 21, 0, 0] = 0
        val start = calendar.timeInMillis
        // Winter crosses New Year, so the end uses year + 1 and falls on 20 March 23:59:59.999 of
        // the next year.
        calendar[year + 1, 2, 21, 0, 0] = 0
        val end = calendar.timeInMillis - 1
        return Pair(start, end)
    }
}
