/*
 * Receives a boolean ad result and hands it, with the stored panel callback, activity and
 * interaction listener, to a ColorClickListener that runs on the activity's UI thread.
 */
package app.ads;

import ads.click.InteractionListener;

import android.app.Activity;

import com.obrobex.admob.AdmobCallback;

public final class AdCallbackOnUiThread implements AdmobCallback {
    public final InteractionListener interactionListener;
    public final LookupPanelCallback lookupPanelCallback;
    public final Activity activity;

    public AdCallbackOnUiThread(Activity activity, LookupPanelCallback lookupPanelCallback, InteractionListener interactionListener) {
        this.activity = activity;
        this.lookupPanelCallback = lookupPanelCallback;
        this.interactionListener = interactionListener;
    }

    @Override // com.obrobex.admob.AdmobCallback
    public final void onResult(boolean z) {
        // runOnUiThread runs the task at once on the UI thread, and otherwise posts it to run
        // later.
        this.activity.runOnUiThread(new ColorClickListener(z, this.lookupPanelCallback, this.activity, this.interactionListener));
    }
}
