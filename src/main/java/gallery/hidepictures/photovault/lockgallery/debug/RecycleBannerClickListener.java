/*
 * Handles two FeatureDebugFragment switches, with the action picked by constructor argument order.
 * The (binding, fragment) order gives action 0, which flips "recycleEnteredFromDeleteToast" and
 * clears three related recycle flags when turning it on. The (fragment, binding) order gives
 * action 1, which flips the shared debug enough-screenshots preference. Both read, negate, store,
 * then set the matching switch.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import app.settings.PinnedFolders;
import storage.FileWriter;

public final class RecycleBannerClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment fragment;

    public RecycleBannerClickListener(FeatureDebugFragment debugFeatureFragment, FragmentFeatureDebugBinding fragmentFeatureDebugBinding) {
        this.action = 1;
        this.fragment = debugFeatureFragment;
        this.binding = fragmentFeatureDebugBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // XOR with true negates the stored value. A missing key reads as false, so the
                // first click turns the flag on.
                boolean b2 = FileWriter.getBoolean("recycleEnteredFromDeleteToast", false) ^ true;
                FileWriter.put(b2, "recycleEnteredFromDeleteToast");
                // The three flags are reset only when enabling, so related recycle state starts
                // over; turning the flag off leaves them as they are.
                if (b2) {
                    Boolean bool = Boolean.FALSE;
                    FileWriter.put(bool, "recycleBigNoteShown");
                    FileWriter.put(bool, "recycleMoreRedDotPending");
                    FileWriter.put(bool, "recycleMoreRedDotDismissed");
                }
                // The switch is set from b2 rather than by rereading, so it matches what was just
                // stored.
                this.binding.switchCompat22.setChecked(b2);
                // b2 picks the toast text: one message for on and another for off.
                ToastUtils.showToast(this.fragment.requireContext(), b2 ? "已开启：下次进入回收站将展示置顶引导 Banner" : "已关闭置顶引导 Banner", true, false, false);
                return;
            default:
                FeatureDebugFragment debugFeatureFragment = this.fragment;
                boolean isDebugEnoughScreenshots = true ^ debugFeatureFragment.getPrefsHelper().isDebugEnoughScreenshots();
                debugFeatureFragment.getPrefsHelper().getClass();
                // Same key as action 0 of DebugScreenshotsClickListener, so both debug screens
                // toggle one stored flag.
                PinnedFolders.putBoolean("debug_enough_screenshots", isDebugEnoughScreenshots);
                this.binding.switchCompat36.setChecked(isDebugEnoughScreenshots);
                return;
        }
    }

    public RecycleBannerClickListener(FragmentFeatureDebugBinding fragmentFeatureDebugBinding, FeatureDebugFragment debugFeatureFragment) {
        // Always action 0 when the binding comes first.
        this.action = 0;
        this.binding = fragmentFeatureDebugBinding;
        this.fragment = debugFeatureFragment;
    }
}
