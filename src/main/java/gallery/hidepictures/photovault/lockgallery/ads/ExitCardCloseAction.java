/*
 * Close action handed to the HD fallback dialog in ExitCardAd.show2. When invoked, it releases the
 * exit-card ad and then calls adapterListener on the MainActivity held as the MultiListener
 * target.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import app.dispatch5.MultiListener;
import of.Callback;

import android.app.Activity;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;

public final class ExitCardCloseAction implements Callback {
    public final Activity activity;
    public final MultiListener dialogState;
    public final ExitCardAd exitCardAd;

    public ExitCardCloseAction(ExitCardAd exitCardAd, Activity activity, MultiListener dialogState) {
        this.exitCardAd = exitCardAd;
        this.activity = activity;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        this.exitCardAd.release(this.activity);
        // The target must be a MainActivity; any other type throws ClassCastException here.
        MainActivity mainActivity = (MainActivity) this.dialogState.target;
        mainActivity.adapterListener();
        return null;
    }
}
