/*
 * Runnable for deferred work whose target depends on kind. Kind 0 takes a ContentFragment, leaves
 * select mode and then reloads it. Any other kind takes the main activity binding and acts as a
 * refresh timeout.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object function;

    public DelayedRunnable(Object obj, int kind) {
        this.kind = kind;
        this.function = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ContentFragment fragment = (ContentFragment)this.function;
                // Select mode is exited before the reload, the opposite order from
                // ContentFragmentSupplier's default case.
                fragment.exitSelectMode();
                fragment.reload();
                return;
            default:
                SmartRefreshLayout refreshLayout = ((ActivityMainBinding)this.function).refreshLayout;
                // Stop a refresh that is still running when the timeout fires
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    // Any other state, such as a refresh that already finished, is left alone and
                    // nothing is logged.
                    refreshLayout.finishRefresh();
                    logging.DebugLog.log("main finishLoading timeout");
                }
                return;
        }
    }
}
