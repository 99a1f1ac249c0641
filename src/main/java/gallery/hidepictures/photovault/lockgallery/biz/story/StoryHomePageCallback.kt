/*
 * Reacts to page changes in the home ViewPager2. Page 0 loads the story list and any other page
 * loads the favourite list. Every selection except the first also reports a tab-click analytics
 * event.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.viewpager2.widget.ViewPager2
import analytics.Analytics

internal class StoryHomePageCallback(val activity: StoryHomeActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (position == 0) {
            activity.viewModel.getStoryList(activity.applicationContext)
        } else {
            activity.viewModel.getStoryFavoriteList(activity.applicationContext)
        }

        // The first selection loads data but reports nothing. The flag is cleared here so that
        // every later selection reports.
        if (activity.firstLoad) {
            activity.firstLoad = false
        } else {
            if (position == 0) {
                Analytics.reportEvent("story_home", "action", "story_tab_click_2", "SendGA: story_home -> story_tab_click_2")
            } else {
                Analytics.reportEvent("story_home", "action", "story_tab_click_3", "SendGA: story_home -> story_tab_click_3")
            }
        }
    }
}
