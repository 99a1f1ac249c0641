/*
 * Loads data for the selected story-home tab and logs tab clicks. Page 0 asks the view model for
 * the story list, and any other page asks for the favourite list. The activity's firstLoad flag
 * suppresses logging for the first selection it sees and is then cleared, so only later selections
 * send story_tab_click_2 or story_tab_click_3.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import androidx.viewpager2.widget.ViewPager2;

import analytics.AnalyticsManager;

public final class StoryPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final StoryHomeActivity activity;

    public StoryPageChangeCallback(StoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        StoryHomeActivity storyHomeActivity = this.activity;
        if (position == 0) {
            int i = StoryHomeActivity.DEFAULT_INDEX;
            StoryViewModel viewModel = storyHomeActivity.getViewModel();
            // getStoryList launches StoryViewModelGetStoryListClosure in the view model's scope.
            viewModel.getStoryList(storyHomeActivity);
        } else {
            int i = StoryHomeActivity.DEFAULT_INDEX;
            storyHomeActivity.getViewModel().getStoryFavoriteList(storyHomeActivity);
        }
        // Loading happens before this check, so the first selection still fetches data even though
        // it is not logged.
        if (storyHomeActivity.firstLoad) {
            storyHomeActivity.firstLoad = false;
        } else if (position == 0) {
            AnalyticsManager.logAndNotify("story_home", "action", "story_tab_click_2", "SendGA: story_home -> story_tab_click_2");
        } else {
            AnalyticsManager.logAndNotify("story_home", "action", "story_tab_click_3", "SendGA: story_home -> story_tab_click_3");
        }
    }
}
