/*
 * Sets App.defaultDelay to the string "8000" when the switch is turned on; turning it off leaves
 * the value as it is.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;

public final class DebugPortToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = DebugActivity.DEFAULT_INDEX;
        if (z) {
            App.defaultDelay = "8000";
        }
    }
}
