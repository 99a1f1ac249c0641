/*
 * Turns a selection in the ad debug radio group into a debug A/B test type for the static
 * AppSettings.setDebugAbTestType. radioButton1 gives 0, radioButton2 gives 1 and radioButton3
 * gives 2. The binding supplies the button ids, and the owning fragment supplies the settings
 * helper.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

public final class AdDebugRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FragmentAdDebugBinding binding;
    public final DebugAdSettingsFragment owner;

    public AdDebugRadioListener(FragmentAdDebugBinding binding, DebugAdSettingsFragment debugAdSettingsFragment) {
        this.binding = binding;
        this.owner = debugAdSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int id2 = this.binding.radioButton1.getId();
        if (i == id2) {
            AppSettings appSettings = this.owner.getHelper();
            // getClass() throws NullPointerException if getHelper() returned null; the setter
            // called next is static and does not use this instance.
            appSettings.getClass();
            AppSettings.setDebugAbTestType(0);
            return;
        }
        int id3 = this.binding.radioButton2.getId();
        if (i == id3) {
            AppSettings appSettings2 = this.owner.getHelper();
            appSettings2.getClass();
            AppSettings.setDebugAbTestType(1);
            return;
        }
        int id4 = this.binding.radioButton3.getId();
        if (i == id4) {
            AppSettings appSettings3 = this.owner.getHelper();
            appSettings3.getClass();
            AppSettings.setDebugAbTestType(2);
        }
    }
}
