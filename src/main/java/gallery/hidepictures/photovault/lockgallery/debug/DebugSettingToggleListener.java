package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import codec.DebugPrefs;
import app.deferred.MediaDatabase;
import events.DebugSettingsHolder;

/**
 * Cases 0–4 write boolean debug keys through a DebugSettingsHolder; any other kind expects a
 * DebugActivity and sets debug option 2 only when checked.
 */
public final class DebugSettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public DebugSettingToggleListener(Object obj, int i2) {
        this.kind = i2;
        this.owner = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                DebugPrefs.putBoolean(((DebugSettingsHolder) obj).prefs, "debugMainBanner", z);
                return;
            case 1:
                DebugPrefs.putBoolean(((DebugSettingsHolder) obj).prefs, "debugMove", z);
                return;
            case 2:
                DebugPrefs.putBoolean(((DebugSettingsHolder) obj).prefs, "debugRename", z);
                return;
            case 3:
                DebugPrefs.putBoolean(((DebugSettingsHolder) obj).prefs, "debugVideoBack", z);
                return;
            case 4:
                DebugPrefs.putBoolean(((DebugSettingsHolder) obj).prefs, "debugBlurAiTimeout", z);
                return;
            default:
                if (z) {
                    MediaDatabase.getConfig((DebugActivity) obj).setDebugOption(2);
                    return;
                }
                return;
        }
    }


}
