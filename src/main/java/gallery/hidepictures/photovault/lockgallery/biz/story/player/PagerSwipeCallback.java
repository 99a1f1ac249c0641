package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Re-lays out the coordinator's pages on pager events. Only c passes true.
 */
public final class PagerSwipeCallback extends ViewPager2.g_2 {
    public final GpuPagerCoordinator coordinator;

    public PagerSwipeCallback(GpuPagerCoordinator gpuPagerCoordinator) {
        this.coordinator = gpuPagerCoordinator;
    }

    @Override
    public final void a(int state) {
        // Only state 0 triggers layout. Other states are ignored.
        if (state == 0) {
            int defaultPage = GpuPagerCoordinator.DEFAULT_PAGE;
            this.coordinator.layoutPages(false);
        }
    }

    @Override
    public final void b(float positionOffset, int positionOffsetPixels, int offsetPx) {
        // Called on every b event, so layoutPages runs many times during one swipe.
        int defaultPage = GpuPagerCoordinator.DEFAULT_PAGE;
        this.coordinator.layoutPages(false);
    }

    @Override
    public final void c(int position) {
        int defaultPage = GpuPagerCoordinator.DEFAULT_PAGE;
        this.coordinator.layoutPages(true);
    }
}
