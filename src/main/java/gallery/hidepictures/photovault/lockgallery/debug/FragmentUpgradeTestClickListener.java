/*
 * Handles two FeatureDebugFragment buttons. Code 0 writes true under "key_force_result", the
 * override that FragmentGlesResetClickListener removes, and confirms with a toast. Any other code
 * builds an upgrade dialog through UpgradeDialog.Factory with a sample UpdateInfo and shows it.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import storage.FileWriter;
import app.upgrade.UpgradeDialog;

/**
 * Buttons on FeatureDebugFragment: action 0 forces the GLES check result, any other code opens an
 * upgrade dialog.
 */
public final class FragmentUpgradeTestClickListener implements View.OnClickListener {
    public final int action;
    public final FeatureDebugFragment fragment;

    public FragmentUpgradeTestClickListener(FeatureDebugFragment debugFeatureFragment, int i) {
        this.action = i;
        this.fragment = debugFeatureFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeatureDebugFragment debugFeatureFragment = this.fragment;
        switch (this.action) {
            case 0:
                // The override stays in effect until action 0 of FragmentGlesResetClickListener
                // removes the key.
                FileWriter.put(Boolean.TRUE, "key_force_result");
                ToastUtils.showToast(debugFeatureFragment.requireContext(), "设置成功，当前模拟不支持GLES环境", true, false, false);
                return;
            default:
                // The same helper instance goes to both the factory and the UpgradeListener, so
                // the dialog and its listener share one helper.
                com.zaldadex.upgradelib.helper.UpgradeHelper upgradeHelper = new com.zaldadex.upgradelib.helper.UpgradeHelper();
                UpgradeDialog.Factory.INSTANCE.create(debugFeatureFragment.requireActivity(), upgradeHelper,
                        new com.zaldadex.upgradelib.data.UpdateInfo("1.6.9", "B", null, null), 0, null, 0,
                        new com.zaldadex.upgradelib.UpgradeListener(upgradeHelper)).show();
                return;
        }
    }
}
