/*
 * Indices 0 to 2 store a debug switch's checked state as a boolean in MMKV preferences. Every
 * other index turns bit 16 of the int stored under fbTestType on or off. To do that it reads the
 * current value through the fragment's settings helper and writes the result back with the static
 * PinnedFolders.putInt.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

import app.settings.MmkvPreferences;
import app.settings.PinnedFolders;
import app.settings.PrefsHolder;

/**
 * owner must be a PrefsHolder for indices 0 to 2 and a FeatureDebugFragment for every other index,
 * otherwise the cast throws.
 */
public final class DebugSplashAdToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the preference written, and with it the type that owner must be cast to.
     */
    public final int caseIndex;
    public final Object owner;

    public DebugSplashAdToggleListener(Object obj, int i) {
        this.caseIndex = i;
        this.owner = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 writes debugShowSplashAd, 1 writes debugSettingBack and 2 writes
        // debugShowPropModified.
        switch (caseIndex) {
            case 0:
                PrefsHolder prefsHolder = (PrefsHolder) owner;
                ((MmkvPreferences.MmkvEditor) prefsHolder.prefs.edit()).putBoolean("debugShowSplashAd", z);
                return;
            case 1:
                PrefsHolder prefsHolder2 = (PrefsHolder) owner;
                ((MmkvPreferences.MmkvEditor) prefsHolder2.prefs.edit()).putBoolean("debugSettingBack", z);
                return;
            case 2:
                PrefsHolder prefsHolder3 = (PrefsHolder) owner;
                ((MmkvPreferences.MmkvEditor) prefsHolder3.prefs.edit()).putBoolean("debugShowPropModified", z);
                return;
            default:
                FeatureDebugFragment debugFeatureFragment = (FeatureDebugFragment) owner;
                // Each branch reads fbTestType fresh, so bits other than 16 keep whatever value
                // they hold at that moment.
                if (z) {
                    AppSettings appSettings = debugFeatureFragment.getPrefsHelper();
                    // OR sets bit 16 and leaves the rest: 5 becomes 21, and 21 stays 21.
                    int fbTestType = debugFeatureFragment.getPrefsHelper().getFbTestType() | 16;
                    appSettings.getClass();
                    PinnedFolders.putInt(fbTestType, "fbTestType");
                    return;
                }
                AppSettings appSettings2 = debugFeatureFragment.getPrefsHelper();
                // XOR flips bit 16: a stored 21 becomes 5.
                int fbTestType2 = debugFeatureFragment.getPrefsHelper().getFbTestType() ^ 16;
                appSettings2.getClass();
                PinnedFolders.putInt(fbTestType2, "fbTestType");
        }
    }
}
