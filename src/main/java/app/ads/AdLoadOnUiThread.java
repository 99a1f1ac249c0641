/*
 * Receives a boolean ad result and runs a MediaAdapterEvent built from it, the selection state,
 * the activity and the load listener on the activity's UI thread.
 */
package app.ads;

import ads.click.LoadListener;

import android.app.Activity;

import com.obrobex.admob.AdmobCallback;

public final class AdLoadOnUiThread implements AdmobCallback {
    public final LoadListener loadListener;
    public final SelectionState selectionState;
    public final Activity activity;

    public AdLoadOnUiThread(Activity activity, SelectionState selectionState, LoadListener loadListener) {
        this.activity = activity;
        this.selectionState = selectionState;
        this.loadListener = loadListener;
    }

    @Override // com.obrobex.admob.AdmobCallback
    public final void onResult(boolean z) {
        // Runs at once when already on the UI thread; from another thread it is posted and runs
        // later.
        this.activity.runOnUiThread(new MediaAdapterEvent(z, this.selectionState, this.activity, this.loadListener));
    }
}
