/*
 * Handles two backup buttons on the feature debug page. The mode chooses the action: mode 0 runs a
 * media backup with the fragment's context, and any other mode opens the backup viewer dialog in
 * DF mode.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.Fragment;

import gallery.hidepictures.photovault.lockgallery.backup.content.MediaBackup;

public final class DebugBackupClickListener implements View.OnClickListener {
    public final int mode;
    public final FeatureDebugFragment fragment;

    public DebugBackupClickListener(FeatureDebugFragment debugFeatureFragment, int i) {
        this.mode = i;
        this.fragment = debugFeatureFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // MediaBackup is reached through its single INSTANCE. requireContext() throws
                // IllegalStateException if the fragment is no longer attached when the click
                // arrives.
                MediaBackup.INSTANCE.backup(this.fragment.requireContext());
                return;
            default:
                Fragment fragment = this.fragment;
                DebugBackupViewerDialog.show(fragment.requireActivity(), fragment.getChildFragmentManager(), DebugBackupViewerDialog.Mode.DF);
                return;
        }
    }
}
