package converter

import com.selvovan.room.bean.story.ImageStory
import subtitle.SubtitleProvider

/**
 * Turns a story into the date text shown for it. The classes of the app implement it under one of
 * three names (formatDate, formatYear or getSubtitleDate); each of the three answers through the
 * others, so an implementation overrides exactly one of them and all three give its text.
 */
interface ValueConverter : SubtitleProvider {

    fun formatDate(story: ImageStory): String = formatYear(story)

    fun formatYear(story: ImageStory): String = getSubtitleDate(story)

    override fun getSubtitleDate(item: ImageStory): String = formatDate(item)
}
