package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.codec.DebugPrefs;

/** Listener: kinds 0-3 store a debug switch as a boolean pref; any other kind toggles bit 1 of the fragment's debug flags */
public final class PrefSwitchListenerF implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 to 3 require target to be a app.events.DebugPrefs; any other value requires a
     * FeatureDebugFragment, or the cast throws.
     */
    public final int kind;
    public final Object target;    // app.events.DebugPrefs | FeatureDebugFragment

    public PrefSwitchListenerF(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) this.target).prefs, "debugPublicDetailBanner", isChecked);
                return;
            case 1:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) this.target).prefs, "debugRecent", isChecked);
                return;
            case 2:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) this.target).prefs, "debugGuideShow", isChecked);
                return;
            case 3:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) this.target).prefs, "debugShowMoreProp", isChecked);
                return;
            default: {
                FeatureDebugFragment fragment = (FeatureDebugFragment) this.target;
                if (isChecked) {
                    fragment.getHelper().setDebugFlags(fragment.getHelper().getDebugFlags() | 1);
                } else {
                    // XOR clears bit 1 only while it is set. When the bit is already clear, for
                    // example flags 4, XOR sets it and gives 5, so unchecking is correct only if
                    // the flag was set before.
                    fragment.getHelper().setDebugFlags(fragment.getHelper().getDebugFlags() ^ 1);
                }
                return;
            }
        }
    }
}
