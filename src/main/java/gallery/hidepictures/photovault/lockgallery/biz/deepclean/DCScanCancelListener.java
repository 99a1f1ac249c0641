/*
 * Dialog cancel listener for the scan screen that sends a deep_clean analytics action. The action
 * name is deep_quit_click plus a suffix that depends on whether any junk is currently selected.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.content.DialogInterface;

import app.callbacks.Analytics;

import app.codec.ModuleAdapter;

public final class DCScanCancelListener implements DialogInterface.OnCancelListener {
    public final DCScanActivity activity;

    public DCScanCancelListener(DCScanActivity dCScanActivity) {
        this.activity = dCScanActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DCScanActivity dCScanActivity = this.activity;
        // With nothing selected the suffix is _1_close; with any selection it is _2_close.
        String concat = ModuleAdapter.concatChecked("deep_quit_click", !dCScanActivity.getHasJunkSelected() ? "_1_close" : "_2_close", "value");
        Analytics.sendEvent("deep_clean", "action", concat, "SendGA: deep_clean -> ", concat);
    }
}
