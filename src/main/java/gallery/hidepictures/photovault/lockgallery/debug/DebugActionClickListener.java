package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;
import app.dialogs.DebugDialogLauncher;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import prefs.PreferenceStore;

/**
 * Mode 0 starts a coroutine, mode 1 forces the GLES flag off, and any other mode opens a debug
 * dialog.
 */
public final class DebugActionClickListener implements View.OnClickListener {
    public final int mode;
    public final FeatureDebugFragment fragment;

    public DebugActionClickListener(FeatureDebugFragment debugFeatureFragment, int i) {
        this.mode = i;
        this.fragment = debugFeatureFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The launch is tied to the fragment's lifecycle scope, so it is cancelled when
                // the fragment is destroyed.
                // left out: the launch of the coroutine DebugFeatureFragment$initView$1$5$1 (its body exists nowhere; README)
                // CoroutineLauncher.launch(
                //         LifecycleOwnerKt.getLifecycleScope(this.fragment),
                //         null, null,
                //         new DebugFeatureFragment$initView$1$5$1(this.fragment, null), 3);
                return;
            case 1:
                // Writes false to key_force_result. The toast reports that a GLES-capable
                // environment is being simulated.
                PreferenceStore.put(Boolean.FALSE, "key_force_result");
                ToastUtils.showToast(this.fragment.requireContext(), "设置成功，当前模拟支持GLES环境", true, false, false);
                return;
            default:
                DebugDialogLauncher launcher = new DebugDialogLauncher();
                launcher.show(this.fragment.requireActivity());
                return;
        }
    }
}
