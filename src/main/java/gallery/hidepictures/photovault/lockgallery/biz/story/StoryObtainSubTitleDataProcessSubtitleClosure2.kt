package gallery.hidepictures.photovault.lockgallery.biz.story

import app.story.title.DateRangeTitle
import app.story.title.SceneTitleProvider
import app.story.title.YearMonthDayTitle
import app.story.title.YearRangeTitle
import com.selvovan.room.bean.story.ImageStory
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import storytitle.StoryTitleProvider

/**
 * The IO block of [StoryObtainSubTitleData.obtainSubtitleStrategy]: picks the subtitle provider
 * that fits what the story holds and writes its text into [storyBean].subTitle. A story with a
 * scene shows the scene's name; one with a time range shows the days of the range (one year) or
 * its years (several years); any other shows its day.
 */
internal class StoryObtainSubTitleDataProcessSubtitleClosure2(
    private val storyBean: ImageStory
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        storyBean.subTitle = strategyOf(storyBean).getTitle(storyBean)
    }

    private fun strategyOf(story: ImageStory): StoryTitleProvider {
        if (story.getScene().isNotEmpty()) {
            return SceneTitleProvider()
        }
        // Story 512 shows the start of its range as a day.
        val (start, end) = story.getBetweenTime()
        if (story.storyId != 512 && start > 0 && end > 0) {
            return if (yearOf(start) == yearOf(end)) DateRangeTitle() else YearRangeTitle()
        }
        return YearMonthDayTitle()
    }

    private fun yearOf(time: Long): Int =
        Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)
}
