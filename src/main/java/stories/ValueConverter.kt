package stories

import com.selvovan.room.bean.story.ImageStory

/**
 * Makes the line shown under a story's title from the story: the time it covers (a date range,
 * a month, a year), in the reader's language.
 */
fun interface ValueConverter {
    fun formatStoryTime(data: ImageStory): String
}
