/*
 * Places a story in a ten-hour window starting at 20:00 on 31 December, taken either from a stored
 * date range's year or from a story's last picture.
 */
package story.timerange

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import app.model.group.DateRangeBean
import app.database.access.StoryDataStore as DatabaseProvider
import jalvano.RangeQueryTask

class YearEndTimeRule: RangeQueryTask("12-31") {
    /**
     * Ten hours in milliseconds, 36,000,000, which fits in an Int.
     */
    val durationMillis = 10 * 60 * 60 * 1000

    override fun getId(): Int = 512
    override fun getType(): Int = 1

    override fun toRange(dateRangeBean: DateRangeBean): Pair<Long, Long> {
        val year = try {
            // The year is the text before the first '-', so a date of "2023-12-31" gives 2023;
            // unparsable text gives 0 and so the 0 to 0 range.
            dateRangeBean.date.substringBefore('-').toInt()
        } catch (ex: NumberFormatException) {
            0
        }
        if (year > 0) {
            // Month 11 is December, in the device's default time zone.
            val startTimestamp = Calendar.getInstance().apply {
                set(year, 11, 31, 20, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            return startTimestamp to (startTimestamp + durationMillis)
        }
        return 0L to 0L
    }

    override fun attachItems(story: ImageStory, signatures: List<PictureSignature>) {
        if (signatures.isEmpty()) {
            return
        }
        // The last signature's time sets the window.
        val last = signatures.last().createTime
        val lastTime = Calendar.getInstance().apply {
            timeInMillis = last
            // a picture taken in January belongs to the previous year's end
            val lastYear = if (get(Calendar.MONTH) == Calendar.JANUARY) {
                // A picture from January 2024 goes to 31 December 2023.
                1
            } else {
                0
            }
            set(get(Calendar.YEAR) - lastYear, 11, 31, 20, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        story.setBetweenTime(lastTime, lastTime + durationMillis)
    }

    override fun queryAll(provider: DatabaseProvider, context: Context, albumId: Long): List<DateRangeBean> =
        provider.getAlbumDao(context).queryRanges(dataKey)
}
