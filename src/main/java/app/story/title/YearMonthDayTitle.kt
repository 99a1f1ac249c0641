/*
 * Titles a story with one date as year, month and day. Story id 512 uses the start of its time
 * range; other stories use the match date if it is positive, else the creation time. Errors give
 * an empty string.
 */
package app.story.title

import android.util.Log
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.biz.story.TimeFormatter
import storytitle.StoryTitleProvider

class YearMonthDayTitle : StoryTitleProvider {
  override fun getTitle(story: ImageStory): String {
    try {
      val subTitle = if (story.storyId == 512) {
        TimeFormatter.formatYearMonthDay(story.getBetweenTime().first)
      } else {
        if (story.matchDate <= 0L) {
          TimeFormatter.formatYearMonthDay(story.createTime)
        } else {
          TimeFormatter.formatYearMonthDay(story.matchDate)
        }
      }
      Log.e("ObtainSubtitleYearMonthDay", "processSubtitle: $subTitle")
      return subTitle
    } catch (e: Exception) {
      e.printStackTrace()
      return ""
    }
  }
}
