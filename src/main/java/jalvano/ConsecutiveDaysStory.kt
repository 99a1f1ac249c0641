/*
 * Looks for a run of exactly `days` calendar days inside one month in which pictures were taken,
 * and turns the first run that qualifies into an image story of five pictures. Daily counts of at
 * least five pick the candidate start times. For each candidate, the span's items are fetched,
 * their first and last dates are checked, and similar pictures are removed before the story is
 * built. If no candidate passes, an empty story is returned.
 */
package jalvano

import android.content.Context
import beans.CountBean
import com.selvovan.room.bean.story.ImageStory
import app.database.access.StoryDataStore as DatabaseProvider
import app.story2.StoryBuilder
import app.story.image.StoryGenerator
import java.util.Calendar

class ConsecutiveDaysStory(
    private val days: Int
) : StoryGenerator {
    override fun getType(): Int {
        return 0
    }

    override fun isSelected(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun createImage(context: Context, db: DatabaseProvider): ImageStory {
        val calendar = Calendar.getInstance()
        val result = db.getAlbumDao(context).queryDailyCounts(
            days * 86400,
            System.currentTimeMillis()
        )

        val issues = ArrayList<CountBean>()
        for (record in result) {
            if (record.count >= 5) {
                issues.add(record)
            }
        }

        if (issues.isEmpty()) {
            return ImageStory.createEmpty()
        }

        var beginDate: Long
        var endDate: Long
        for (issue in issues) {
            beginDate = issue.time // 时间戳
            val list = db.getAlbumDao(context).querySpanItems(days * 86400, beginDate)
            if (list.isEmpty()) {
                continue
            }

            // The items come newest first, so the last and first of them give the first and last
            // timestamps of the run.
            beginDate = list.last().dateTaken
            endDate = list.first().dateTaken

            calendar.timeInMillis = beginDate
            val year = calendar[1]
            val month = calendar[2]
            val dayOfBeg = calendar[5]

            calendar.timeInMillis = endDate
            val dayOfEnd = calendar[5]

            val monthOfEnd = calendar[2]
            val yearOfEnd = calendar[1]
            // Rejects runs that cross a month or year boundary or have another length: with days =
            // 3, items from the 10th to the 12th give 12 - 10 + 1 = 3 and pass, while the 30th to
            // the 1st fail.
            if (year != yearOfEnd || month != monthOfEnd || dayOfEnd - dayOfBeg + 1 != days) {
                continue
            }

            var signatures = StoryBuilder.toSignatures(list)
            signatures = StoryBuilder.removeSimilarFeeds(signatures)
            // Five distinct pictures are needed once similar ones are removed; the story interval
            // is then taken from the last and first kept signatures.
            if (signatures.size >= 5) {
                beginDate = signatures.last().time
                endDate = signatures.first().time
                val story = StoryBuilder.createStory(this, signatures, 5)
                story.setBetweenTime(beginDate, endDate)
                return story
            }
        }

        return ImageStory.createEmpty()
    }

    override fun getId(): Int {
        return 131
    }
}
