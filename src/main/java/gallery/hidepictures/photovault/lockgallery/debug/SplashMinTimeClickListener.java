/*
 * Reads the splash minimum time typed into the ad debug screen, stores it as a long under
 * "debugSplashMinTime" and reports the outcome through the fragment's toast.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;
import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class SplashMinTimeClickListener implements View.OnClickListener {
    public final PrefsHolder prefs;
    public final FragmentAdDebugBinding binding;
    public final DebugAdSettingsFragment fragment;

    public SplashMinTimeClickListener(PrefsHolder prefs, FragmentAdDebugBinding binding, DebugAdSettingsFragment fragment) {
        this.prefs = prefs;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PrefsHolder prefs = this.prefs;
        FragmentAdDebugBinding binding = this.binding;
        DebugAdSettingsFragment fragment = this.fragment;

        try {
            // "800" is stored as 800, while "", " 800" or "0.8" throw and show the error toast;
            // nothing here compares the value with the stored maximum, so a minimum above it is
            // accepted.
            long minTime = Long.parseLong(binding.etSplashMinTime.getText().toString());
            MmkvPreferences.MmkvEditor editor = (MmkvPreferences.MmkvEditor) prefs.prefs.edit();
            editor.putLong("debugSplashMinTime", minTime);
            fragment.showToast("设置成功");
        } catch (Exception e) {
            fragment.showToast("请输入正确的数字");
        }

    }
}
