/*
 * Stores which of three debug banner radio buttons is checked as an int under "debugBanner" in the
 * MMKV preferences held by the given PrefsHolder.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;
import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class BannerTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FragmentAdDebugBinding binding;
    public final PrefsHolder prefs;

    public BannerTypeRadioListener(FragmentAdDebugBinding binding, PrefsHolder prefs) {
        this.binding = binding;
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentAdDebugBinding binding = this.binding;
        MmkvPreferences prefs = this.prefs.prefs;

        // The binding's button ids are compared with the checked id, so rbBanner0, rbBanner1 and
        // rbBanner2 map to 0, 1 and 2; any other id, such as -1 after the check is cleared, writes
        // nothing and keeps the stored value.
        if (checkedId == binding.rbBanner0.getId()) {
            MmkvPreferences.MmkvEditor editor0 = (MmkvPreferences.MmkvEditor) prefs.edit();
            editor0.putInt("debugBanner", 0);
        } else if (checkedId == binding.rbBanner1.getId()) {
            MmkvPreferences.MmkvEditor editor1 = (MmkvPreferences.MmkvEditor) prefs.edit();
            editor1.putInt("debugBanner", 1);
        } else if (checkedId == binding.rbBanner2.getId()) {
            MmkvPreferences.MmkvEditor editor2 = (MmkvPreferences.MmkvEditor) prefs.edit();
            editor2.putInt("debugBanner", 2);
        }

    }
}
