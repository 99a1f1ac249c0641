/*
 * Handles a debug switch. Action 0 sets the app-wide App.defaultDelay to "4000" when the switch is
 * turned on. Any other action stores the checked state under show_edit_blur_red through
 * FileWriter.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;
import storage.FileWriter;

public final class DebugEditBlurCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public DebugEditBlurCheckListener(int i) {
        this.action = i;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.action) {
            case 0: {
                int i = DebugActivity.DEFAULT_INDEX;
                // Turning the switch off leaves the delay at whatever value it already had.
                if (isChecked) {
                    App.defaultDelay = "4000";
                }
                break;
            }
            default: {
                FileWriter.putBoolean(isChecked, "show_edit_blur_red");
                break;
            }
        }
    }
}
