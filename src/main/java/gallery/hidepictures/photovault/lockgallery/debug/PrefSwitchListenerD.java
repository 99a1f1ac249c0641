package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.codec.DebugPrefs;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import prefs.PreferenceStore;

/** Listener: kinds 0-3 store a debug switch as a boolean pref; any other kind stores the crash-limit switch */
public final class PrefSwitchListenerD implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged; 0 to 3 require target to be a app.events.DebugPrefs,
     * any other value a FragmentFeatureDebugBinding, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;    // app.events.DebugPrefs | FragmentFeatureDebugBinding

    public PrefSwitchListenerD(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) this.target).prefs, "debugVideoBanner", isChecked);
                return;
            case 1:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) this.target).prefs, "debugClean", isChecked);
                return;
            case 2:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) this.target).prefs, "debugPrivateBack", isChecked);
                return;
            case 3:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) this.target).prefs, "debugSaveError", isChecked);
                return;
            default:
                // This branch ignores isChecked and reads crashLimitSwitch directly, so the stored
                // value follows that switch even if this listener is attached to another button.
                PreferenceStore.putBoolean(((FragmentFeatureDebugBinding) this.target).crashLimitSwitch.isChecked(), "debug_crash_limit");
                return;
        }
    }
}
