/*
 * Runnable that asks SplashFullAdHelper to try showing the splash ad for its activity; both
 * branches of the mode switch make the same call, so the mode does not change what it does.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import androidx.fragment.app.FragmentActivity;

public final class SplashAdShowRunnable implements Runnable {
    public final int mode;
    public final FragmentActivity fragment;

    public SplashAdShowRunnable(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.fragment = fragmentActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SplashFullAdHelper.INSTANCE.tryShowAd(this.fragment);
                return;
            default:
                SplashFullAdHelper.INSTANCE.tryShowAd(this.fragment);
                return;
        }
    }
}
