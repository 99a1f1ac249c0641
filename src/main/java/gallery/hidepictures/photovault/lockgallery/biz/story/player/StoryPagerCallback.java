/*
 * Page-change callback for StoryPlayerView that pauses period tracking while the user drags the
 * pager. When scrolling goes idle, it sets currentPeriod to the timeline period at the pager's
 * current item and then resumes tracking. Both cases install a fresh DefaultPageTransformer built
 * with the view's viewToGpuCallback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.dispatch4.LambdaDispatcher;

public final class StoryPagerCallback extends ViewPager2.OnPageChangeCallback {
    public final StoryPlayerView storyPlayerView;

    public StoryPagerCallback(StoryPlayerView storyPlayerView) {
        this.storyPlayerView = storyPlayerView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        StoryPlayerView storyPlayerView = this.storyPlayerView;
        // This resolver is what redirects the page transforms to the mapped GPU views.
        kotlin.jvm.functions.Function1 lambdaDispatcher = storyPlayerView.viewToGpuCallback;
        // State 1 (a real drag, not a fake drag) pauses tracking. Any state other than 0 or 1 changes nothing.
        if (state != 0) {
            if (state == 1 && !storyPlayerView.getViewPager2().isFakeDragging()) {
                storyPlayerView.periodTrackingPaused = true;
                storyPlayerView.getViewPager2().setPageTransformer(new DefaultPageTransformer(lambdaDispatcher));
                return;
            }
            return;
        }
        // Only a pause set by a real drag is resolved here; an idle state after a fake drag or a
        // programmatic scroll leaves currentPeriod alone.
        if (storyPlayerView.periodTrackingPaused) {
            StoryPeriod playPeriod = null;
            StoryTimeline timeline = storyPlayerView.timeline;
            if (timeline != null) {
                ArrayList periods = new ArrayList(timeline.storyItems);
                // getOrNull yields null when the current item is past the end of storyItems (for
                // example item 5 with 5 periods), and a null timeline also leaves currentPeriod
                // null.
                playPeriod = (StoryPeriod) kotlin.collections.CollectionsKt.getOrNull(periods, storyPlayerView.getViewPager2().getCurrentItem());
            }
            storyPlayerView.currentPeriod = playPeriod;
            storyPlayerView.periodTrackingPaused = false;
        }
        storyPlayerView.getViewPager2().setPageTransformer(new DefaultPageTransformer(lambdaDispatcher));
    }
}
