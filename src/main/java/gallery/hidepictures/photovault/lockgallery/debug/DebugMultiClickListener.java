/*
 * Shared click handler whose mode decides how the untyped target, binding and fragment are cast.
 * Modes 0 and 1 parse a number from an ad debug field, store it as a long preference and show a
 * success or error toast. Any other mode attaches or detaches a CollageReplaceView in the UI debug
 * bottom frame and animates it. Passing objects that do not fit the mode throws
 * ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding;
import app.events.DebugPrefs;
import app.intent.ViewUtils;

public final class DebugMultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final ViewBinding binding;
    public final Fragment fragment;

    public DebugMultiClickListener(Object obj, ViewBinding vb,
            Fragment fragment, int i) {
        this.mode = i;
        this.target = obj;
        this.binding = vb;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DebugPrefs debugPrefs = (DebugPrefs) this.target;
                FragmentAdDebugBinding binding = (FragmentAdDebugBinding) this.binding;
                AdDebugFragment adFragment = (AdDebugFragment) this.fragment;
                try {
                    // Long.parseLong accepts only an optional sign and digits. For example, "3000"
                    // saves 3000, while "", "3.5" or a value above Long.MAX_VALUE throws
                    // NumberFormatException and nothing is saved.
                    long parseLong = Long.parseLong(binding.etExpiredTime.getText().toString());
                    debugPrefs.prefs.edit().putLong("debugExpiredTime", parseLong).apply();
                    adFragment.showToast("设置成功");
                    return;
                } catch (Exception unused) {
                    adFragment.showToast("请输入正确的数字");
                    return;
                }
            case 1:
                DebugPrefs debugPrefs2 = (DebugPrefs) this.target;
                FragmentAdDebugBinding binding2 = (FragmentAdDebugBinding) this.binding;
                AdDebugFragment adFragment2 = (AdDebugFragment) this.fragment;
                try {
                    // Follows the same steps as mode 0, but reads the ad delay field and writes
                    // the debugAdDelayTime key.
                    long parseLong2 = Long.parseLong(binding2.etAdDelayTime.getText().toString());
                    debugPrefs2.prefs.edit().putLong("debugAdDelayTime", parseLong2).apply();
                    adFragment2.showToast("设置成功");
                    return;
                } catch (Exception unused2) {
                    adFragment2.showToast("请输入正确的数字");
                    return;
                }
            default:
                View collageReplaceView = (CollageReplaceView) this.target;
                // A view with no parent is not on screen, so the frame is emptied and the view is
                // added. Otherwise the view is detached. Each click therefore alternates between
                // showing and hiding it.
                if (collageReplaceView.getParent() == null) {
                    FragmentUiDebugBinding fragmentUiDebugBinding2 = (FragmentUiDebugBinding) this.binding;
                    fragmentUiDebugBinding2.bottomFrame.removeAllViews();
                    ViewUtils.removeFromParent(collageReplaceView);
                    fragmentUiDebugBinding2.bottomFrame.addView(collageReplaceView);
                } else {
                    ViewUtils.removeFromParent(collageReplaceView);
                }
                // The animation starts on both branches, including right after the view has been
                // detached.
                collageReplaceView.startAnimation(AnimationUtils.loadAnimation(((DebugUIFragment) this.fragment).requireContext(), 2130772001));
                return;
        }
    }
}
