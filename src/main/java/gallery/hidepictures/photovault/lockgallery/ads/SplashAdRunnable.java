/*
 * Runnable whose mode picks a splash ad step. Mode 0 loads and shows the full-screen ad through
 * SplashFullAdHelper while the activity is alive. Any other mode asks the helper to move to the
 * next page with the reason "onAdDisAble".
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import androidx.fragment.app.FragmentActivity;

import app.helpers.ActivityStack;

public final class SplashAdRunnable implements Runnable {
    public final int mode;
    public final FragmentActivity fragment;

    public SplashAdRunnable(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.fragment = fragmentActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FragmentActivity activity = this.fragment;
                // For an activity that is no longer alive, no load starts; a pending callback, if
                // one is set, receives false instead so the waiting side still gets a result.
                if (!ActivityStack.isAlive(activity)) {
                    PendingAdCallback resultCallback = SplashFullAdHelper.pendingCallback;
                    if (resultCallback != null) {
                        resultCallback.invoke(Boolean.valueOf(false));
                    }
                    return;
                }
                SplashFullAdHelper.INSTANCE.loadAndShowAd(activity, null);
                return;
            default:
                SplashFullAdHelper.INSTANCE.tryGoNextPage(this.fragment, "onAdDisAble");
                return;
        }
    }
}
