/*
 * Two constructors that differ only in argument order pick the action: (binding, fragment) sets
 * type 0, which saves the number typed into editText17 as debug_junk_scan_timeout and toasts it,
 * while (fragment, binding) sets type 1, which flips debug_enough_screenshots and mirrors it on
 * toggle1.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import app.player.PlayerBundleHelper;

public final class FeatureDebugClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor that ran: 0 for the timeout field, 1 for the screenshot toggle.
     */
    public final int type;
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment fragment;

    public FeatureDebugClickListener(FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
        this.type = 0;
        this.binding = binding;
        this.fragment = fragment;
    }

    public FeatureDebugClickListener(FeatureDebugFragment fragment, FragmentFeatureDebugBinding binding) {
        this.type = 1;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Empty or non-numeric input is ignored, so nothing is saved
                // and no toast appears.
                int timeout;
                try {
                    // Example: "30" stores 30; " 30" with a space throws NumberFormatException and
                    // returns; "-5" parses and is stored as -5.
                    timeout = Integer.parseInt(this.binding.editText17.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                this.fragment.getHelper().getPrefs().edit().putInt("debug_junk_scan_timeout", timeout).apply();
                // concatWithInt gets the timeout, the prefix meaning "set, current timeout is" and
                // the suffix 秒 (seconds).
                ToastUtils.showToast(this.fragment.requireContext(), PlayerBundleHelper.concatWithInt(timeout, "设置成功，当前超时时间为：", " 秒"), true, false, false);
                return;
        }
        FeatureDebugFragment fragment = this.fragment;
        // The negation is computed once and used for both the stored flag and toggle1, so the two
        // agree.
        boolean enough = !fragment.getHelper().isDebugEnoughScreenshots();
        fragment.getHelper().getPrefs().edit().putBoolean("debug_enough_screenshots", enough).apply();
        this.binding.toggle1.setChecked(enough);
    }
}
