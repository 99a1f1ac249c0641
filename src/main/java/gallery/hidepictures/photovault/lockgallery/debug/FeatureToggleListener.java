/*
 * Writes a switch's checked state to one debug preference key picked by kind, through the prefs of
 * the shared app.events.DebugPrefs object and the app.codec.DebugPrefs helper.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.codec.DebugPrefs;

public final class FeatureToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Holds the prefs that every case writes to; the helper class has the same simple name, so
     * this type is written fully qualified.
     */
    public final app.events.DebugPrefs settings;

    public FeatureToggleListener(app.events.DebugPrefs debugSettingsHolder, int i2) {
        this.kind = i2;
        this.settings = debugSettingsHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        switch (this.kind) {
            case 0:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugCopy", state);
                return;
            case 1:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugCleanBack", state);
                return;
            case 2:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugSimulateBackupKill", state);
                return;
            case 3:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugInsRate", state);
                return;
            // Any kind other than 0–3, not only 4, writes "debugShowPropTaken".
            default:
                DebugPrefs.putBooleanPref(this.settings.prefs, "debugShowPropTaken", state);
                return;
        }
    }
}
