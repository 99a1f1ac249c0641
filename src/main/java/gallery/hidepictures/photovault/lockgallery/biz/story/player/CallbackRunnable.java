/*
 * Runnable that does one of two jobs chosen by kind; first and second hold differently typed
 * objects for each kind and are cast back in run. Kind 0 hops to the UI thread by posting a
 * ScrollEventRunnable built from the same flag, view and coordinator. Kind 1 calls onSessionEnded
 * on the Ki object with the flag and Bundle.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.os.Bundle;

import com.inmobi.media.Ki;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

public final class CallbackRunnable implements Runnable {
    // 0: posts a page update for the coordinator, 1: reports the session end to the callback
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
                // In ScrollEventRunnable the flag decides whether the GPU view is made visible
                // before the coordinator hides offscreen views.
                ThreadUtils.runOnUiThread(new ScrollEventRunnable(flag, (StoryPeriodGPUImageView) first, (GpuPagerCoordinator) second));
                break;
            default:
                ((Ki) first).onSessionEnded(flag, (Bundle) second);
                break;
        }
    }

    /**
     * Kind 0 constructor; its argument order differs from the kind 1 constructor, which takes the
     * callback first.
     */
    public CallbackRunnable(boolean flag, StoryPeriodGPUImageView storyPeriodGpuView, GpuPagerCoordinator gpuPagerCoordinator) {
        this.kind = 0;
        this.flag = flag;
        this.first = storyPeriodGpuView;
        this.second = gpuPagerCoordinator;
    }

    public CallbackRunnable(Ki callback, boolean flag, Bundle bundle) {
        this.kind = 1;
        this.first = callback;
        this.flag = flag;
        this.second = bundle;
    }
}
