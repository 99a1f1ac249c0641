/*
 * Same pattern as FeatureToggleListener for five other keys: the switch's checked state is written
 * under the preference key chosen by kind.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.codec.DebugPrefs;

public final class SplashToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Shared prefs holder that every case writes to; the helper class has the same simple name.
     */
    public final app.events.DebugPrefs settings;

    public SplashToggleListener(app.events.DebugPrefs debugSettingsHolder, int i2) {
        this.kind = i2;
        this.settings = debugSettingsHolder;
    }


    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        switch (this.kind) {
            case 0:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugOldSplash", state);
                return;
            case 1:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugShowSplashAd", state);
                return;
            case 2:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugDetailExit", state);
                return;
            case 3:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugGpRate", state);
                return;
            // Any kind outside 0–3 writes "debugOpen".
            default:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugOpen", state);
                return;
        }
    }
}
