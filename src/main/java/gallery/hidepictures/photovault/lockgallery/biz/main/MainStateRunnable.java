/*
 * Runnable that fetches the main activity's home dialog helper through its Lazy and shows the back
 * ad. It passes a kind 0 BooleanCallback, which may call finishAffinity once the ad flow reports
 * back.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import kotlin.Lazy;

public final class MainStateRunnable implements Runnable {
    public final MainActivity activity;

    public MainStateRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        ((HomeDialogHelper)((Lazy)mainActivity.homeDialogHelper).getValue()).showBackAd(new BooleanCallback(mainActivity, 0));
    }
}
