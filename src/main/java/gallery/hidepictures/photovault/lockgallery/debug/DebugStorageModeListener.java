/*
 * Listens to a group of debug switches, each built with an action code. When a switch becomes
 * checked, it stores that switch's code as the debug AB test type through
 * AppSettings.setDebugAbTestType: 0 for code 0, 1 for code 1 and 2 for any other code.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import app.dispatch7.AppDatabases;

public final class DebugStorageModeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final DebugActivity activity;

    public DebugStorageModeListener(DebugActivity debugActivity, int i) {
        this.action = i;
        this.activity = debugActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DebugActivity debugActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                // Only the checked transition writes; unchecking leaves the stored type unchanged,
                // so the last switch turned on decides the type.
                if (z) {
                    AppDatabases.getPreferences(debugActivity);
                    AppSettings.setDebugAbTestType(0);
                    return;
                }
                return;
            case 1:
                int i2 = DebugActivity.DEFAULT_INDEX;
                if (z) {
                    AppDatabases.getPreferences(debugActivity);
                    AppSettings.setDebugAbTestType(1);
                    return;
                }
                return;
            // Any code other than 0 and 1 lands here, so an unexpected code still selects type 2.
            default:
                int i3 = DebugActivity.DEFAULT_INDEX;
                if (z) {
                    AppDatabases.getPreferences(debugActivity);
                    AppSettings.setDebugAbTestType(2);
                    return;
                }
                return;
        }
    }
}
