/*
 * Handles two clicks on the feature debug page, chosen by mode. Mode 0 passes the binding and the
 * fragment to FeatureDebugFragment.showStorageInfo. Any other mode flips the debug_enable_log
 * preference and mirrors the new value on toggle28.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

public final class DebugFeatureClickListener2 implements View.OnClickListener {
    public final int mode;
    public final FeatureDebugFragment fragment;
    public final FragmentFeatureDebugBinding binding;

    public DebugFeatureClickListener2(int i, FragmentFeatureDebugBinding fragmentFeatureDebugBinding,
            FeatureDebugFragment debugFeatureFragment) {
        this.mode = i;
        this.fragment = debugFeatureFragment;
        this.binding = fragmentFeatureDebugBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FeatureDebugFragment.showStorageInfo(this.binding, this.fragment);
                return;
            default:
                FeatureDebugFragment fragment = this.fragment;
                // The read defaults to true, so an unset key becomes false on the first click. The
                // negated value is written back with apply().
                boolean z = !fragment.getHelper().getPrefs()
                        .getBoolean("debug_enable_log", true);
                fragment.getHelper().getPrefs().edit()
                        .putBoolean("debug_enable_log", z).apply();
                // toggle28 is set from the new value instead of being toggled, so the switch stays
                // in step with the stored flag.
                this.binding.toggle28.setChecked(z);
                return;
        }
    }
}
