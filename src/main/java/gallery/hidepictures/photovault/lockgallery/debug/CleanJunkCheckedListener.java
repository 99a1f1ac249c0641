/*
 * Copies a toggle's checked state into PreferenceStore under show_clean_junk_new each time it
 * changes, so the stored flag follows the widget; putBoolean takes the value before the key.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import prefs.PreferenceStore;

public final class CleanJunkCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreferenceStore.putBoolean(isChecked, "show_clean_junk_new");
    }
}
