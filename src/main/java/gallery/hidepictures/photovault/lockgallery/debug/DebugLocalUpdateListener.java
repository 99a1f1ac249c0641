/*
 * Keeps the localUpdateTest preference in step with a switch on the feature debug page. After
 * saving, it asks the fragment to refresh its local update switches.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import app.tasks.TaskRunnable;

public final class DebugLocalUpdateListener implements CompoundButton.OnCheckedChangeListener {
    public final FeatureDebugFragment fragment;
    public final FragmentFeatureDebugBinding binding;

    public DebugLocalUpdateListener(FeatureDebugFragment debugFeatureFragment,
            FragmentFeatureDebugBinding fragmentFeatureDebugBinding) {
        this.fragment = debugFeatureFragment;
        this.binding = fragmentFeatureDebugBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FeatureDebugFragment debugFeatureFragment = this.fragment;
        FragmentFeatureDebugBinding fragmentFeatureDebugBinding = this.binding;
        if (z) {
            debugFeatureFragment.getHelper().getPrefs().edit().putBoolean("localUpdateTest", true).apply();
            // Turning on saves true and posts a TaskRunnable on the scroll view. That work runs on
            // the UI thread after the current event has been handled.
            fragmentFeatureDebugBinding.scrollView.post(new TaskRunnable(fragmentFeatureDebugBinding, 13));
        } else {
            debugFeatureFragment.getHelper().getPrefs().edit().putBoolean("localUpdateTest", false).apply();
            // Turning off saves false and also unchecks toggle14 and toggle15. Unchecking them can
            // fire any change listeners those switches have.
            fragmentFeatureDebugBinding.toggle14.setChecked(false);
            fragmentFeatureDebugBinding.toggle15.setChecked(false);
        }
        // This runs for both states and after the preference write, so the refresh reads the new
        // value.
        debugFeatureFragment.updateLocalUpdateSwitches();
    }
}
