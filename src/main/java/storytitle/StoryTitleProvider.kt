package storytitle

import com.selvovan.room.bean.story.ImageStory

/** Makes the title that a story shows (its date, place, scene, ...) from the story's data. */
interface StoryTitleProvider {
    fun getTitle(story: ImageStory): String
}
