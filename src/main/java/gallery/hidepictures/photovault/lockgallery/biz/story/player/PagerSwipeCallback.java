package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Re-lays out the coordinator's pages on pager events. Only onPageSelected passes true.
 */
public final class PagerSwipeCallback extends ViewPager2.OnPageChangeCallback {
    public final GpuPagerCoordinator coordinator;

    public PagerSwipeCallback(GpuPagerCoordinator gpuPagerCoordinator) {
        this.coordinator = gpuPagerCoordinator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only state 0 triggers layout. Other states are ignored.
        if (state == 0) {
            int defaultPage = GpuPagerCoordinator.DEFAULT_PAGE;
            this.coordinator.layoutPages(false);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called on every scroll event, so layoutPages runs many times during one swipe.
        int defaultPage = GpuPagerCoordinator.DEFAULT_PAGE;
        this.coordinator.layoutPages(false);
    }

    @Override
    public final void onPageSelected(int position) {
        int defaultPage = GpuPagerCoordinator.DEFAULT_PAGE;
        this.coordinator.layoutPages(true);
    }
}
