package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import codec.DebugPrefs;
import events.DebugSettingsHolder;

/**
 * kind selects the boolean debug key; 4 and above fall through to debugShowPropTaken.
 */
public final class FeatureToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DebugSettingsHolder settings;

    public FeatureToggleListener(DebugSettingsHolder debugSettingsHolder, int i2) {
        this.kind = i2;
        this.settings = debugSettingsHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        switch (this.kind) {
            case 0:
                DebugPrefs.putBoolean(this.settings.prefs, "debugCopy", state);
                return;
            case 1:
                DebugPrefs.putBoolean(this.settings.prefs, "debugCleanBack", state);
                return;
            case 2:
                DebugPrefs.putBoolean(this.settings.prefs, "debugSimulateBackupKill", state);
                return;
            case 3:
                DebugPrefs.putBoolean(this.settings.prefs, "debugInsRate", state);
                return;
            default:
                DebugPrefs.putBoolean(this.settings.prefs, "debugShowPropTaken", state);
                return;
        }
    }
}
