/*
 * One listener serves two debug screens. Its target and binding are typed as Object and
 * ViewBinding and are cast according to the action. Action 0 inverts the debugPdfShow flag in the
 * MMKV preferences and sets switchCompat11 from a fresh read. Any other action, on the debug tools
 * screen, unchecks switchThird and hides layoutSecond. The creator must pair each action with
 * matching types, or the cast throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentDebugToolsBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class DebugPdfClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final ViewBinding binding;

    public DebugPdfClickListener(Object target, ViewBinding binding, int action) {
        this.action = action;
        this.target = target;
        this.binding = binding;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // target = PrefsHolder
                PrefsHolder prefs = (PrefsHolder) this.target;
                MmkvPreferences mmkv = prefs.prefs;
                // A missing key reads as false, so the first click writes true.
                boolean current = mmkv.getBoolean("debugPdfShow", false);
                mmkv.edit().putBoolean("debugPdfShow", !current);

                FragmentFeatureDebugBinding binding = (FragmentFeatureDebugBinding) this.binding;
                // The stored flag is read again instead of reusing !current, so the switch shows
                // what storage returns.
                binding.switchCompat11.setChecked(prefs.prefs.getBoolean("debugPdfShow", false));
                break;
            }
            default: {
                // target = DebugToolsFragment
                DebugToolsFragment fragment = (DebugToolsFragment) this.target;
                // The result is not kept, but the call still throws IllegalStateException if the
                // fragment is detached.
                fragment.requireActivity();
                FragmentDebugToolsBinding binding = (FragmentDebugToolsBinding) this.binding;
                binding.switchThird.setChecked(false);
                // GONE removes the section from layout as well as from sight, so the views below
                // it move up.
                binding.layoutSecond.setVisibility(View.GONE);
                break;
            }
        }
    }
}
