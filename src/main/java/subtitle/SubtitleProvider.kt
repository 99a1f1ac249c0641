package subtitle

import com.selvovan.room.bean.story.ImageStory

/** Gives the date line shown under a story's title. */
interface SubtitleProvider {
    fun getSubtitleDate(item: ImageStory): String
}
