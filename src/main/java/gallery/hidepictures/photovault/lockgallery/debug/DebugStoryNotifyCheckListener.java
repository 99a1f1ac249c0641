/*
 * Handles three debug switches by action code. Action 0 sets App.defaultDelay to "6000" when
 * turned on. Action 1 stores the state under story_notify_test_switcher, and any other value
 * stores it under debug_organize_empty, both through FileWriter.putBoolean.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;
import storage.FileWriter;

public final class DebugStoryNotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public DebugStoryNotifyCheckListener(int i) {
        this.action = i;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.action) {
            case 0: {
                int i = DebugActivity.DEFAULT_INDEX;
                // Turning the switch off keeps the previous delay. Other listeners write "4000",
                // "5000" and "7000" to the same static field, so the most recently checked one
                // wins.
                if (isChecked) {
                    App.defaultDelay = "6000";
                }
                break;
            }
            case 1: {
                FileWriter.putBoolean(isChecked, "story_notify_test_switcher");
                break;
            }
            default: {
                FileWriter.putBoolean(isChecked, "debug_organize_empty");
                break;
            }
        }
    }
}
