/*
 * Handles two kinds of switch change. Code 0 sets App.defaultDelay to "10000" when checked. Any
 * other code stores the checked state under "show_organize_guide" and resets the guide step to 0.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;
import storage.FileWriter;

public final class DebugOrganizeGuideListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public DebugOrganizeGuideListener(int i) {
        this.action = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                // Unchecking does nothing, so the delay keeps whatever value it last had.
                if (z) {
                    App.defaultDelay = "10000";
                    return;
                }
                return;
            default:
                FileWriter.put(z, "show_organize_guide");
                // The step is reset whether the switch goes on or off, so a re-enabled guide
                // starts again at step 0.
                FileWriter.put(0, "show_organize_guide_step");
                return;
        }
    }
}
