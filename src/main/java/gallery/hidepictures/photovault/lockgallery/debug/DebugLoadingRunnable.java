/*
 * Work to be posted that calls animateShow(false) on the loading view linearLayout7 in a
 * DebugActivity's binding. It holds only the activity and keeps no other state.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView;

public final class DebugLoadingRunnable implements Runnable {
    public final DebugActivity activity;

    public DebugLoadingRunnable(DebugActivity debugActivity) {
        this.activity = debugActivity;
    }

    @Override
    public final void run() {
        int i = DebugActivity.ZERO;
        MyLoadingView loadingView = this.activity.getBinding().linearLayout7;
        int state = MyLoadingView.DEFAULT_VALUE;
        loadingView.animateShow(false);
    }
}
