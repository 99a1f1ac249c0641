/*
 * Builds a range title from the story's start and end times. The start comes from TimeFormatter
 * and is joined with the end's day of month. When either bound is not positive the subtitle is
 * used, and any failure gives an empty string.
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

class DateRangeTitle : StoryTitleProvider {
    override fun getTitle(story: ImageStory): String {
        return kotlin.runCatching {
            val betweenTime = story.betweenTime
            if (betweenTime.first > 0 && betweenTime.second > 0) {
                val firstValue = TimeFormatter.formatRangeStart(betweenTime.first)

                val formattedDate: String = betweenTime.second.let {
                    // Only the day is shown, so an end on the 15th gives "15", or "15日" in
                    // Chinese.
                    val pattern = if (LanguageUtils.isCN()) "d日" else "d"
                    // Falls back to English when no app locale is available
                    val locale = try {
                        // A null locale throws here, so it also falls back to English.
                        LanguageUtils.getLocale(AppContextHolder.get())!!
                    } catch (e: Exception) {
                        Locale.ENGLISH
                    }
                    SimpleDateFormat(pattern, locale).format(Date(it))
                }

                firstValue + "-" + formattedDate
            } else story.subTitle ?: ""
        }.getOrDefault("")
    }
}
