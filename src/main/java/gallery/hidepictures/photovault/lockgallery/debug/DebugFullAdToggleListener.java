/*
 * Handles three debug clicks on DebugActivity by action code. Code 0 flips the
 * "DEBUG_FULL_AD_TEST" preference and shows the new state on a switch. Code 1 runs a new
 * DebugDialogLauncher against the activity. Any other code only shows a bottom toast.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.dialogs.DebugDialogLauncher;
import app.util5.ContextKt;
import app.dispatch7.AppDatabases;
import app.settings.PinnedFolders;

public final class DebugFullAdToggleListener implements View.OnClickListener {
    public final int action;
    public final DebugActivity activity;

    public DebugFullAdToggleListener(DebugActivity debugActivity, int i) {
        this.action = i;
        this.activity = debugActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugActivity debugActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                // A missing key reads as false, so the first click turns the test on; each later
                // click alternates it.
                boolean z = !AppDatabases.getPreferences(debugActivity).getBoolean("DEBUG_FULL_AD_TEST", false);
                AppDatabases.getPreferences(debugActivity);
                PinnedFolders.putBoolean("DEBUG_FULL_AD_TEST", z);
                debugActivity.getBinding().switchCompat6.setChecked(z);
                return;
            case 1:
                int i2 = DebugActivity.DEFAULT_INDEX;
                new DebugDialogLauncher().launch(debugActivity);
                return;
            default:
                int i3 = DebugActivity.DEFAULT_INDEX;
                // This branch changes no stored state; the toast is its only effect.
                ContextKt.showBottomToast(debugActivity, "临时开启成功");
                return;
        }
    }
}
