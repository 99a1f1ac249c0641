/*
 * Turns each swipe-to-refresh gesture on the story home screen into a call to
 * StoryHomeActivity.loadStoryList; the listener keeps no state of its own.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StoryHomeActivity activity;

    public StoryRefreshListener(StoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int i = StoryHomeActivity.DEFAULT_INDEX;
        this.activity.loadStoryList();
    }
}
