/*
 * Writes the new checked state of a switch to one boolean debug pref through
 * DebugPrefs.putBooleanPref and the holder's prefs.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.codec.DebugPrefs;

/** Listener: stores the debug switch selected by kind as a boolean pref */
public final class PrefSwitchListenerH implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 writes "debugEditSave", 1 "debugVideo" and 2 "debugNav"; 3 and any other value fall
     * through to "debugShowPropSize".
     */
    public final int kind;
    public final app.events.DebugPrefs holder;

    public PrefSwitchListenerH(app.events.DebugPrefs holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is the switch's new state and is stored as given, without reading the old
        // value.
        switch (kind) {
            case 0:
                DebugPrefs.putBooleanPref(this.holder.prefs, "debugEditSave", isChecked);
                return;
            case 1:
                DebugPrefs.putBooleanPref(this.holder.prefs, "debugVideo", isChecked);
                return;
            case 2:
                DebugPrefs.putBooleanPref(this.holder.prefs, "debugNav", isChecked);
                return;
            default:
                DebugPrefs.putBooleanPref(this.holder.prefs, "debugShowPropSize", isChecked);
                return;
        }
    }
}
