/*
 * Dismiss callback handed to QuitAdsDialog in ExitCardAd.show2. It ignores its argument; when
 * invoked, it releases the exit-card ad and calls adapterListener on the MainActivity held as the
 * MultiListener target.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import app.dispatch5.MultiListener;
import functions.FilterPredicate;

import android.app.Activity;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;

public final class ExitCardDismissCallback implements FilterPredicate {
    public final Activity activity;
    public final MultiListener dialogState;
    public final ExitCardAd exitCardAd;

    public ExitCardDismissCallback(ExitCardAd exitCardAd, Activity activity, MultiListener dialogState) {
        this.exitCardAd = exitCardAd;
        this.activity = activity;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj) {
        // release runs first, so the shared instance is already cleared when MainActivity is
        // notified.
        this.exitCardAd.release(this.activity);
        MainActivity mainActivity = (MainActivity) this.dialogState.target;
        mainActivity.adapterListener();
        return null;
    }
}
