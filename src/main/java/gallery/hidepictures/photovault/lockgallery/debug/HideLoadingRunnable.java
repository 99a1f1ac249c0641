/*
 * Hides the UI debug screen's loading view by calling animateShow(false) when run. Because it
 * touches a view, whoever schedules it must run it on the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding;
import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView;

public final class HideLoadingRunnable implements Runnable {
    public final FragmentUiDebugBinding binding;

    public HideLoadingRunnable(FragmentUiDebugBinding fragmentUiDebugBinding) {
        this.binding = fragmentUiDebugBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyLoadingView loadingView = this.binding.loadingView;
        int i = MyLoadingView.DEFAULT_VALUE;
        loadingView.animateShow(false);
    }
}
