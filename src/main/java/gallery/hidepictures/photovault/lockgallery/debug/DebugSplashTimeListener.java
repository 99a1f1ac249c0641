/*
 * On click, reads the text, stores the parsed number under debugSplashMaxTime in DebugPrefs and
 * reports the result with a toast from the hosting AdDebugFragment.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;
import app.events.DebugPrefs;

/**
 * Saves the maximum splash time typed into etSplashMaxTime.
 */
public final class DebugSplashTimeListener implements View.OnClickListener {
    public final DebugPrefs owner;
    public final FragmentAdDebugBinding binding;
    public final AdDebugFragment host;

    public DebugSplashTimeListener(DebugPrefs debugPrefs, FragmentAdDebugBinding fragmentAdDebugBinding,
            AdDebugFragment adDebugFragment) {
        this.owner = debugPrefs;
        this.binding = fragmentAdDebugBinding;
        this.host = adDebugFragment;
    }

    @Override
    public final void onClick(View view) {
        DebugPrefs debugPrefs = this.owner;
        FragmentAdDebugBinding fragmentAdDebugBinding = this.binding;
        AdDebugFragment adDebugFragment = this.host;
        try {
            // The input must parse as a whole long, such as "5000". Blank text, decimals or a lone
            // sign end in the catch block and leave the stored value unchanged.
            long parseLong = Long.parseLong(fragmentAdDebugBinding.etSplashMaxTime.getText().toString());
            debugPrefs.prefs.edit().putLong("debugSplashMaxTime", parseLong).apply();
            adDebugFragment.showToast("设置成功");
        } catch (Exception unused) {
            adDebugFragment.showToast("请输入正确的数字");
        }
    }
}
