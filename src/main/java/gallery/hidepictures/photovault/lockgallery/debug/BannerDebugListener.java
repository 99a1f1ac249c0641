/*
 * Saves the chosen banner debug mode when a radio button on the ad debug screen is checked,
 * storing 0, 1 or 2 under "debugBanner" in the prefs of the shared DebugSettingsHolder.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import events.DebugSettingsHolder;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;

public final class BannerDebugListener implements RadioGroup.OnCheckedChangeListener {
    public final FragmentAdDebugBinding binding;
    public final DebugSettingsHolder settings;

    public BannerDebugListener(FragmentAdDebugBinding fragmentAdDebugBinding, DebugSettingsHolder debugSettingsHolder) {
        this.binding = fragmentAdDebugBinding;
        this.settings = debugSettingsHolder;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
        FragmentAdDebugBinding fragmentAdDebugBinding = this.binding;
        int id = fragmentAdDebugBinding.radioButton6.getId();
        SharedPreferences prefs = this.settings.prefs;
        // i2 is the id of the newly checked button. An id that matches none of the three buttons
        // writes nothing. apply saves asynchronously, but the new value is in memory at once.
        if (i2 == id) {
            prefs.edit().putInt("debugBanner", 0).apply();
        } else if (i2 == fragmentAdDebugBinding.radioButton7.getId()) {
            prefs.edit().putInt("debugBanner", 1).apply();
        } else if (i2 == fragmentAdDebugBinding.radioButton8.getId()) {
            prefs.edit().putInt("debugBanner", 2).apply();
        }
    }
}
