/*
 * Gives every story an empty title, whatever its data.
 */
package app.story.title

import com.selvovan.room.bean.story.ImageStory
import storytitle.StoryTitleProvider

class EmptyTitle: StoryTitleProvider {
  override fun getTitle(story: ImageStory): String {
    return ""
  }
}
