/*
 * No-argument action that closes the scan activity and then sends a deep_clean analytics action
 * whose name depends on whether junk was selected.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import app.callbacks.Analytics;

import app.codec.ModuleAdapter;

import kotlin.jvm.functions.Function0;


public final class DCScanFinishAction implements Function0 {
    public final DCScanActivity activity;

    public DCScanFinishAction(DCScanActivity dCScanActivity) {
        this.activity = dCScanActivity;
    }

    @Override
    public final Object invoke() {
        int requestCode = DCScanActivity.REQUEST_CODE_NONE;
        DCScanActivity dCScanActivity = this.activity;
        // finish only schedules the close, so getHasJunkSelected below still reads the activity's
        // current state.
        dCScanActivity.finish();
        // The suffix is _1_yes when nothing was selected and _2_yes otherwise.
        String concat = ModuleAdapter.concatChecked("deep_quit_click", !dCScanActivity.getHasJunkSelected() ? "_1_yes" : "_2_yes", "value");
        Analytics.sendEvent("deep_clean", "action", concat, "SendGA: deep_clean -> ", concat);
        return kotlin.Unit.INSTANCE;
    }
}
