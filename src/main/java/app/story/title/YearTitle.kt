/*
 * Titles a story with a single year. The year comes from the start of its time range when that is
 * positive, else from the match date.
 */
package app.story.title

import appcontext.AppContextHolder
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import storytitle.StoryTitleProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class YearTitle : StoryTitleProvider {
    override fun getTitle(story: ImageStory): String {
        val betweenTime = story.getBetweenTime()
        val matchDate = if (betweenTime.first > 0) betweenTime.first else story.matchDate
        val pattern = if (LanguageUtils.isCN()) "yyyy年" else "yyyy"
        // Falls back to English when no app locale is available
        val locale = try {
            LanguageUtils.getLocale(AppContextHolder.get())!!
        } catch (e: Exception) {
            Locale.ENGLISH
        }
        // Formatting errors are not caught here and reach the caller.
        return SimpleDateFormat(pattern, locale).format(Date(matchDate))
    }
}
