/*
 * Titles a story with its match date as year, month and day, and uses its creation time when the
 * match date is zero or negative.
 */
package app.story.title

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.biz.story.TimeFormatter
import storytitle.StoryTitleProvider

class CreateDateTitle : StoryTitleProvider {
  override fun getTitle(story: ImageStory): String {
    return if (story.matchDate > 0) TimeFormatter.formatYearMonthDay(story.matchDate)
    else TimeFormatter.formatYearMonthDay(story.createTime)
  }
}
