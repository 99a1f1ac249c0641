/*
 * Handles clicks on two controls of the feature debug screen, and the constructor's argument order
 * picks the action. Fragment first gives mode 0, which passes the binding and fragment to
 * FeatureDebugFragment.showStorageInfo. Binding first gives mode 1, which inverts the show-HD
 * debug flag.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import prefs.PrefsStore;

public final class DebugFeatureClickListener3 implements View.OnClickListener {
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment fragment;
    public final int mode;

    public DebugFeatureClickListener3(FeatureDebugFragment debugFeatureFragment, FragmentFeatureDebugBinding fragmentFeatureDebugBinding) {
        this.mode = 0;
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
                // Both reads of isDebugShowHd happen before the put, so the switch and the stored
                // "debug_show_hd" value get the same inverted value: a stored true makes both
                // false.
                this.binding.switchShowHd.setChecked(!this.fragment.getPrefsHelper().isDebugShowHd());
                PrefsStore.putBoolean("debug_show_hd", !this.fragment.getPrefsHelper().isDebugShowHd());
                return;
        }
    }

    public DebugFeatureClickListener3(FragmentFeatureDebugBinding fragmentFeatureDebugBinding, FeatureDebugFragment debugFeatureFragment) {
        this.mode = 1;
        this.binding = fragmentFeatureDebugBinding;
        this.fragment = debugFeatureFragment;
    }
}
