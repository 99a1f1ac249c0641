/*
 * Saves the debugShowProp switch state to DebugPrefs. It shows layout11 on the feature debug page
 * only while the switch is on.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;
import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import app.events.DebugPrefs;
import prefs.PrefsUtils;

public final class DebugShowPropListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugPrefs owner;
    public final FragmentFeatureDebugBinding binding;

    public DebugShowPropListener(DebugPrefs debugPrefs, FragmentFeatureDebugBinding fragmentFeatureDebugBinding) {
        this.owner = debugPrefs;
        this.binding = fragmentFeatureDebugBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrefsUtils.putBoolean(this.owner.prefs, "debugShowProp", z);
        // The layout is hidden with GONE rather than INVISIBLE, so it takes no space and the views
        // below it move up.
        this.binding.layout11.setVisibility(z ? View.VISIBLE : View.GONE);
    }
}
