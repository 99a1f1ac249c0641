/*
 * Receives a boolean ad result and runs a DetectorHost built from it, the LoveBrush3 object, the
 * activity and the interaction listener on the activity's UI thread.
 */
package app.ads;

import ads.click.InteractionListener;

import android.app.Activity;

import com.obrobex.admob.AdmobCallback;

public final class AdShowOnUiThread implements AdmobCallback {
    public final InteractionListener interactionListener;
    public final LoveBrush3 loveBrush3;
    public final Activity activity;

    public AdShowOnUiThread(Activity activity, LoveBrush3 loveBrush3, InteractionListener interactionListener) {
        this.activity = activity;
        this.loveBrush3 = loveBrush3;
        this.interactionListener = interactionListener;
    }

    @Override // com.obrobex.admob.AdmobCallback
    public final void onResult(boolean z) {
        // Runs at once when already on the UI thread, otherwise it is queued there.
        this.activity.runOnUiThread(new DetectorHost(z, this.loveBrush3, this.activity, this.interactionListener));
    }
}
