package app.ads;

import ads.click.AdCallback;

import android.app.Activity;

import com.obrobex.admob.AdmobCallback;

/**
 * Passes the ad result to an AdLoadTask on the activity's UI thread, running at once if
 * already there.
 */
public final class AdDisplayOnUiThread implements AdmobCallback {
    public final AdCallback adCallback;
    public final AdController adController;
    public final Activity activity;

    public AdDisplayOnUiThread(Activity activity, AdController adController, AdCallback adCallback) {
        this.activity = activity;
        this.adController = adController;
        this.adCallback = adCallback;
    }

    @Override // com.obrobex.admob.AdmobCallback
    public final void onResult(boolean z) {
        this.activity.runOnUiThread(new AdLoadTask(z, this.adController, this.activity, this.adCallback, 0));
    }
}
