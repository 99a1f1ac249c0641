/*
 * Runnable that does one of two jobs selected by kind, casting first and second back to the types
 * its matching constructor stored. Kind 0, which CallbackRunnable posts to the UI thread, may make
 * a GPU page view visible and then has the coordinator hide offscreen views. Kind 1 passes the
 * flag and Bundle to the Ki object's onVerticalScrollEvent.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.os.Bundle;

import com.inmobi.media.Ki;

public final class ScrollEventRunnable implements Runnable {
    // 0: shows the page view and lays out the coordinator, 1: reports a vertical scroll to the callback
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;

    @Override
    public final void run() {
        Object second = this.second;
        boolean flag = this.flag;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                int defaultPage = GpuPagerCoordinator.DEFAULT_PAGE;
                // Visibility 0 is View.VISIBLE; with the flag false the view keeps its current
                // visibility and only hideOffscreenViews runs.
                if (flag) {
                    ((StoryPeriodGPUImageView) first).setVisibility(0);
                }
                ((GpuPagerCoordinator) second).hideOffscreenViews();
                break;
            default:
                ((Ki) first).onVerticalScrollEvent(flag, (Bundle) second);
                break;
        }
    }

    public ScrollEventRunnable(Ki callback, boolean flag, Bundle bundle) {
        this.kind = 1;
        this.first = callback;
        this.flag = flag;
        this.second = bundle;
    }

    /**
     * Kind 0 constructor, used by CallbackRunnable with the same flag, view and coordinator it
     * received.
     */
    public ScrollEventRunnable(boolean flag, StoryPeriodGPUImageView storyPeriodGpuView, GpuPagerCoordinator gpuPagerCoordinator) {
        this.kind = 0;
        this.flag = flag;
        this.first = storyPeriodGpuView;
        this.second = gpuPagerCoordinator;
    }
}
