/*
 * Compound-button listener whose behaviour depends on a mode chosen at construction. Any mode
 * other than 0 stores the new checked state as a boolean preference, while mode 0 writes nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean;

import android.widget.CompoundButton;

import prefs.PrefStore;

public final class CleanCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public CleanCheckedListener(int mode) {
        this.mode = mode;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                int requestCode = CleanSelectActivity.DEFAULT_CLEAN_TYPE;
                return;
            default:
                // PrefStore.putBoolean takes the value first and the key second.
                PrefStore.putBoolean(isChecked, "story_player_show_property");
                return;
        }
    }
}
