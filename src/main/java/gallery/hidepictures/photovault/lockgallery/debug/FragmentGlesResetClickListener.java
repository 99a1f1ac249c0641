/*
 * Lets two FeatureDebugFragment buttons share one listener, each ending with a confirmation toast.
 * Code 0 removes the "key_force_result" entry that FragmentUpgradeTestClickListener writes. Any
 * other code stores false under "is_five_stared".
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.content.Context;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import app.dispatch7.AppDatabases;
import app.settings.PinnedFolders;
import storage.FileWriter;

/**
 * Buttons on FeatureDebugFragment: action 0 restores the normal GLES check, any other code clears
 * the rating flag.
 */
public final class FragmentGlesResetClickListener implements View.OnClickListener {
    public final int action;
    public final FeatureDebugFragment fragment;

    public FragmentGlesResetClickListener(FeatureDebugFragment debugFeatureFragment, int i) {
        this.action = i;
        this.fragment = debugFeatureFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Removing the key leaves no override at all, rather than storing false, which
                // undoes the true written by FragmentUpgradeTestClickListener.
                FileWriter.store.remove("key_force_result");
                ToastUtils.showToast(this.fragment.requireContext(), "设置成功，当前恢复正常GLES检测逻辑", true, false, false);
                return;
            default:
                FeatureDebugFragment debugFeatureFragment = this.fragment;
                Context context = debugFeatureFragment.getContext();
                // The preference write is guarded by a null context check. The toast that follows
                // uses requireContext, which needs the fragment to be attached.
                if (context != null) {
                    AppDatabases.getPreferences(context);
                    PinnedFolders.putBoolean("is_five_stared", false);
                }
                ToastUtils.showToast(debugFeatureFragment.requireContext(), "清除成功", true, false, false);
                return;
        }
    }
}
