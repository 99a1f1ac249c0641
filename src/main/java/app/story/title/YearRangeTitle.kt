/*
 * Titles a story with a year span built from TimeFormatter's start and end forms when both range
 * bounds are positive. Otherwise it uses the year of the match date.
 */
package app.story.title

import appcontext.AppContextHolder
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.biz.story.TimeFormatter
import storytitle.StoryTitleProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class YearRangeTitle: StoryTitleProvider {
    override fun getTitle(story: ImageStory): String {
        // The returns inside the lambda leave getTitle directly, so only an exception reaches the
        // empty string below.
        kotlin.runCatching {
            val matchDate = story.matchDate.toString()

            return if (story.betweenTime.first > 0 && story.betweenTime.second > 0) {
                TimeFormatter.formatYearRangeStart(story.betweenTime.first) + "-" +
                        TimeFormatter.formatYearRangeEnd(story.betweenTime.second)
            } else {
                val date = matchDate.toLong()
                // A match date in 2021 gives "2021", or "2021年" in Chinese, while zero gives the
                // epoch's year.
                val pattern = if (LanguageUtils.isCN()) "yyyy年" else "yyyy"
                // Falls back to English when no app locale is available
                val locale = try {
                    LanguageUtils.getLocale(AppContextHolder.get())!!
                } catch (e: Exception) {
                    Locale.ENGLISH
                }
                SimpleDateFormat(pattern, locale).format(Date(date))
            }
        }
        return ""
    }
}
