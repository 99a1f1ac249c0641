/*
 * Two debug toggles on the feature screen. Action 0 inverts the old-user-updated flag, reads it
 * back through the config to set switchCompat5, and shows a toast saying whether the user now
 * counts as upgraded or new. Any other action inverts debug_enable_log and shows the result on
 * switchCompat29. Both writes go through the static PinnedFolders.putBoolean.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.util5.ContextKt;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils;
import app.settings.PinnedFolders;

public final class DebugUpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final FeatureDebugFragment owner;
    public final FragmentFeatureDebugBinding binding;

    public DebugUpgradeClickListener(int i, FragmentFeatureDebugBinding fragmentFeatureDebugBinding, FeatureDebugFragment debugFeatureFragment) {
        this.action = i;
        this.owner = debugFeatureFragment;
        this.binding = fragmentFeatureDebugBinding;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = this.owner;
                ContextKt.getConfig(fragment.requireContext());
                boolean oldFlag = ContextKt.getConfig(fragment.requireContext()).isOldUserUpdated();
                // The current flag is read from the config and its inverse is written under
                // isUpdateOldUser.
                PinnedFolders.putBoolean("isUpdateOldUser", !oldFlag);
                // The switch and the toast query the config again instead of reusing the inverse,
                // so they show whatever isOldUserUpdated returns after the write.
                this.binding.switchCompat5.setChecked(ContextKt.getConfig(fragment.requireContext()).isOldUserUpdated());
                if (ContextKt.getConfig(fragment.requireContext()).isOldUserUpdated()) {
                    // The two toast texts mean "currently an upgraded user" and "currently a new
                    // user".
                    ToastUtils.showToastText(fragment.requireContext(), "当前为升级用户", true, false, false);
                } else {
                    ToastUtils.showToastText(fragment.requireContext(), "当前为新用户", true, false, false);
                }
                break;
            }
            default: {
                FeatureDebugFragment fragment = this.owner;
                // A missing key defaults to true here, so the first click on a fresh install
                // writes false.
                boolean logEnabled = fragment.getPrefsHelper().getBoolean2("debug_enable_log", true);
                // Calling getClass throws NullPointerException if getPrefsHelper returns null, and
                // it does so before the write.
                fragment.getPrefsHelper().getClass();
                PinnedFolders.putBoolean("debug_enable_log", !logEnabled);
                // The switch shows the value just written rather than a value read back from
                // storage.
                this.binding.switchCompat29.setChecked(!logEnabled);
                break;
            }
        }
    }
}
