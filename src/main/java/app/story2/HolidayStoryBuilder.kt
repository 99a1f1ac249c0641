/*
 * Builds the holiday story from feed items taken on 25 December or carrying one of two Christmas
 * labels. The matches are appended to photos and handed to StoryHelper.buildGroupedStory. A
 * FolderComparator of kind 0 groups them by a year-month-day key that shares this method's
 * Calendar.
 */
package app.story2

import android.content.Context
import app.dispatch.BaseStoryBuilder
import app.story6.StoryHelper
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.StoryContent
import java.util.Calendar

class HolidayStoryBuilder(number: Int) : BaseStoryBuilder(number) {
    override fun isEnabled(): Boolean {
        return true
    }

    override fun getId(): Int {
        return 515
    }

    override fun getSortOrder(): Int {
        return 0
    }

    override fun buildStory(
        context: Context, photos: MutableList<StoryContent>, feedList: List<StoryContent>, ratio: Float
    ): ImageStory {
        val calendar = Calendar.getInstance()

        // Labels are matched exactly and case-sensitively against each item's allLabelNames.
        val candidateLabels = listOf("Santa claus", "Christmas")

        // Christmas day items, or items labelled with a Christmas label
        photos.addAll(feedList.filter {
            calendar.timeInMillis = it.createTime
            // Calendar.MONTH is zero-based, so 11 means December. The same Calendar is also the
            // grouping key's receiver, so it must not be shared with another thread.
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DATE)
            (month == 11 && day == 25 || it.allLabelNames.any { labelName: String? ->
                candidateLabels.contains(
                    labelName
                )
            })
        })

        return StoryHelper.buildGroupedStory(
            this,
            photos,
            number,
            ratio,
            FolderComparator(calendar, 0)
        )
    }
}
