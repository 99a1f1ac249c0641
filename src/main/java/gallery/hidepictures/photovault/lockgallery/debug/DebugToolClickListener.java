/*
 * Two click actions for the feature debug page. Mode 0 only shows a toast saying a temporary
 * enable succeeded. Other modes open the backup viewer dialog in DM mode.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.Fragment;

import toast.ToastHelper;

public final class DebugToolClickListener implements View.OnClickListener {
    public final int mode;
    public final FeatureDebugFragment fragment;

    public DebugToolClickListener(FeatureDebugFragment debugFeatureFragment, int i) {
        this.mode = i;
        this.fragment = debugFeatureFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ToastHelper.show(this.fragment.requireContext(), "临时开启成功");
                return;
            default:
                Fragment fragment = this.fragment;
                // Opens the same viewer that DebugBackupClickListener opens, differing only in the
                // DM mode passed.
                DebugBackupViewerDialog.show(fragment.requireActivity(), fragment.getChildFragmentManager(), DebugBackupViewerDialog.Mode.DM);
                return;
        }
    }
}
