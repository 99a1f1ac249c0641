/*
 * Writes a switch's new checked state to one boolean debug pref through DebugPrefs.putBooleanPref,
 * using the holder's prefs object.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.codec.DebugPrefs;

/** Listener: stores the debug switch selected by kind as a boolean pref */
public final class PrefSwitchListenerE implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 writes "debugPublicListBanner" and 1 writes "debugPrivate"; every other value, including
     * negatives, writes "debugListBack".
     */
    public final int kind;
    public final app.events.DebugPrefs holder;

    public PrefSwitchListenerE(app.events.DebugPrefs holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                DebugPrefs.putBooleanPref(this.holder.prefs, "debugPublicListBanner", isChecked);
                return;
            case 1:
                DebugPrefs.putBooleanPref(this.holder.prefs, "debugPrivate", isChecked);
                return;
            default:
                DebugPrefs.putBooleanPref(this.holder.prefs, "debugListBack", isChecked);
                return;
        }
    }
}
