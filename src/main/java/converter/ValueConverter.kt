package converter

import com.selvovan.room.bean.story.ImageStory
import subtitle.SubtitleProvider

/**
 * Turns a story into the date text shown under its title. Implementations write formatYear; the
 * subtitle line asks for it through getSubtitleDate.
 */
interface ValueConverter : SubtitleProvider {

    fun formatYear(story: ImageStory): String

    override fun getSubtitleDate(item: ImageStory): String = formatYear(item)
}
