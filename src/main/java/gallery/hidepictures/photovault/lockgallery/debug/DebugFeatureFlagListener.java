/*
 * Reacts to debug switch changes by action code. Code 0 sets App.defaultDelay to "9000" when the
 * switch is turned on. Codes 1, 2 and any other code store the checked state through FileWriter,
 * each under its own key.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.handler.AppConfig;
import gallery.hidepictures.photovault.lockgallery.App;
import storage.FileWriter;

public final class DebugFeatureFlagListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public DebugFeatureFlagListener(int i) {
        this.action = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                // Turning the switch off leaves App.defaultDelay as it was; no earlier value is
                // restored.
                if (z) {
                    App.defaultDelay = "9000";
                    return;
                }
                return;
            case 1:
                // Stores the checked state as given, true when on and false when off.
                FileWriter.put(z, "story_player_show_property");
                return;
            case 2:
                FileWriter.put(z, "show_clean_organize_new");
                return;
            default:
                boolean enabled = AppConfig.enabled;
                FileWriter.put(z, "editor_collage_new_tag_need_show");
                return;
        }
    }
}
