/*
 * Handles two FeatureDebugFragment controls by type: 0 flips isUpdateOldUser in the private
 * config, shows the stored value on toggle6 and toasts whether the user now counts as upgraded
 * (当前为升级用户) or new (当前为新用户); any other type unchecks toggle23 and hides layout3.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import extensions.ContextExtensions;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import app.events.AppPreferences;

public final class FeatureDebugUpdateClickListener implements View.OnClickListener {
    public final int type;
    public final FeatureDebugFragment fragment;
    public final FragmentFeatureDebugBinding binding;

    public FeatureDebugUpdateClickListener(int type, FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
        this.type = type;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeatureDebugFragment fragment = this.fragment;
                AppPreferences preferences = ContextExtensions.getPrivateConfig(fragment.requireContext());
                // A fresh getPrivateConfig call supplies the current flag, which is negated; for
                // example, a stored false becomes true.
                boolean updateOldUser = !ContextExtensions.getPrivateConfig(fragment.requireContext()).isUpdateOldUser();
                // The write goes through the preferences of the config object taken first, with
                // apply().
                preferences.getPrefs().edit().putBoolean("isUpdateOldUser", updateOldUser).apply();
                FragmentFeatureDebugBinding binding = this.binding;
                AppPreferences current = ContextExtensions.getPrivateConfig(fragment.requireContext());
                // toggle6 and the toast both re-read isUpdateOldUser() after the write instead of
                // using the local value.
                binding.toggle6.setChecked(current.isUpdateOldUser());
                if (ContextExtensions.getPrivateConfig(this.fragment.requireContext()).isUpdateOldUser()) {
                    ToastUtils.showToast(this.fragment.requireContext(), "当前为升级用户", true, false, false);
                } else {
                    ToastUtils.showToast(this.fragment.requireContext(), "当前为新用户", true, false, false);
                }

                return;
        }

        // The returned activity is unused, but requireActivity() still throws
        // IllegalStateException when the fragment is detached, so the views below are left
        // unchanged then.
        this.fragment.requireActivity();
        this.binding.toggle23.setChecked(false);
        // 8 is View.GONE, so layout3 is hidden and no longer takes layout space.
        this.binding.layout3.setVisibility(8);
    }
}
