/*
 * Receives a boolean ad result and runs an AdLoadRunnable built from it, the hidden listener, the
 * activity and the load listener on the activity's UI thread.
 */
package app.ads;

import ads.click.LoadListener;

import android.app.Activity;

import com.obrobex.admob.AdmobCallback;

public final class AdFlowOnUiThread implements AdmobCallback {
    public final LoadListener loadListener;
    public final HiddenListener hiddenListener;
    public final Activity activity;

    public AdFlowOnUiThread(Activity activity, HiddenListener hiddenListener, LoadListener loadListener) {
        this.activity = activity;
        this.hiddenListener = hiddenListener;
        this.loadListener = loadListener;
    }

    @Override // com.obrobex.admob.AdmobCallback
    public final void onResult(boolean z) {
        // Runs at once when already on the UI thread, otherwise it is posted.
        this.activity.runOnUiThread(new AdLoadRunnable(z, this.hiddenListener, this.activity, this.loadListener));
    }
}
