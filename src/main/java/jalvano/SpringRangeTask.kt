/*
 * Maps a spring RangeBean's period, whose text before the dash is the year, to local time from 21
 * March 00:00 up to just before 21 June 00:00, the span PairRangeTask queries items in.
 */
package jalvano

import android.content.Context
import beans.RangeBean
import app.database.access.StoryDataStore as DatabaseProvider
import java.util.Calendar

class SpringRangeTask(minCount: Int, maxCount: Int) : PairRangeTask<RangeBean>(
    minCount,
    maxCount
) {
    override fun getId(): Int {
        return 121
    }

    override fun queryAll(
        db: DatabaseProvider,
        context: Context,
        snapshotTime: Long
    ): List<RangeBean> {
        return db.getAlbumDao(context).querySprings()
    }

    override fun toRange(bean: RangeBean): Pair<Long, Long> {
        val parts = bean.period.split("-").toTypedArray()
        if (parts.size != 2) {
            return Pair(0L, 0L)
        }
        val year = parts[0].toInt()
        val id = parts[1]
        val calendar = Calendar.getInstance()
        // Field 14 is the millisecond, which the six-value set calls below leave alone, so it is
        // zeroed once up front.
        calendar[14] = 0
        calendar[year, 2, 21, 0, 0] = 0
        val start = calendar.timeInMillis
        calendar[year, 5, 21, 0, 0] = 0
        val end = calendar.timeInMillis - 1
        return Pair(start, end)
    }
}
