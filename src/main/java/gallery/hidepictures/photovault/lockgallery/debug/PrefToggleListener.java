/*
 * Saves a switch's checked state under a preference key chosen by mode: 0 selects
 * "story_notify_silence" and any other mode selects "show_edit_blur_red".
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import prefs.PreferenceStore;

public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public PrefToggleListener(int i) {
        this.mode = i;
    }

    /**
     * Both true and false are written, unlike the toggles that act only when checked.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                PreferenceStore.put(z, "story_notify_silence");
                return;
            default:
                PreferenceStore.put(z, "show_edit_blur_red");
                return;
        }
    }
}
