/*
 * Handles four debug switches by action code. Action 0 sets App.defaultDelay to "5000" when turned
 * on. Action 1 stores switch_release_fcm, action 2 stores debug_organize_recycle_99, and any other
 * value turns debug logging on or off.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;
import app.helpers.DebugLog;
import storage.FileWriter;

public final class DebugSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public DebugSwitchCheckListener(int i) {
        this.action = i;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.action) {
            case 0: {
                int i = DebugActivity.DEFAULT_INDEX;
                if (isChecked) {
                    // Turning the switch off leaves the delay unchanged.
                    App.defaultDelay = "5000";
                }
                break;
            }
            case 1: {
                FileWriter.putBoolean(isChecked, "switch_release_fcm");
                break;
            }
            case 2: {
                FileWriter.putBoolean(isChecked, "debug_organize_recycle_99");
                break;
            }
            default: {
                // The in-memory flag is updated before the value is persisted, so code that reads
                // DebugLog.cachedFlag sees the change at once. The stored key keeps the value for
                // later reads.
                DebugLog.cachedFlag = isChecked;
                FileWriter.putBoolean(isChecked, "debug_log_switch_enabled");
                break;
            }
        }
    }
}
