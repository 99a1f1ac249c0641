/*
 * Stores a switch's checked state under one of three preference keys, chosen by mode. Mode 1 also
 * writes 0 to the stored organize guide step.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.handler.AppConfig;
import prefs.PreferenceStore;

public final class PrefOrganizeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public PrefOrganizeListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                PreferenceStore.put(z, "switch_release_fcm");
                return;
            case 1:
                PreferenceStore.put(z, "show_organize_guide");
                // The step reset runs on both check and uncheck, after the flag is written.
                PreferenceStore.put(0, "show_organize_guide_step");
                return;
            default: {
                boolean enabled = AppConfig.enabled;
                PreferenceStore.put(z, "editor_collage_new_tag_need_show");
                return;
            }
        }
    }
}
