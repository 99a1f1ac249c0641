package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import codec.DebugPrefs;
import events.DebugSettingsHolder;

/**
 * kind selects which boolean debug key receives the switch state; 4 and any higher value all write
 * debugOpen.
 */
public final class SplashToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DebugSettingsHolder settings;

    public SplashToggleListener(DebugSettingsHolder debugSettingsHolder, int i2) {
        this.kind = i2;
        this.settings = debugSettingsHolder;
    }


    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        switch (this.kind) {
            case 0:
                DebugPrefs.putBoolean(this.settings.prefs, "debugOldSplash", state);
                return;
            case 1:
                DebugPrefs.putBoolean(this.settings.prefs, "debugShowSplashAd", state);
                return;
            case 2:
                DebugPrefs.putBoolean(this.settings.prefs, "debugDetailExit", state);
                return;
            case 3:
                DebugPrefs.putBoolean(this.settings.prefs, "debugGpRate", state);
                return;
            default:
                DebugPrefs.putBoolean(this.settings.prefs, "debugOpen", state);
                return;
        }
    }
}
