/*
 * Dialog click listener that acts only when the earlier send did not succeed. It then opens an
 * email compose through CoroutineLauncher, passing the email address stored in MediaDatabase. When
 * success is true a click does nothing. The button index given to onClick is ignored, so every
 * button behaves the same.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.content.DialogInterface;

import coroutines.CoroutineLauncher;
import app.deferred.MediaDatabase;

public final class PrivateListEmailDialogListener implements DialogInterface.OnClickListener {
    public final boolean success;
    public final BaseLockFragment fragment;

    public PrivateListEmailDialogListener(boolean z, BaseLockFragment baseLockFragment) {
        this.success = z;
        this.fragment = baseLockFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!this.success) {
            BaseLockFragment baseLockFragment = this.fragment;
            String first = MediaDatabase.getInstance(baseLockFragment.requireContext()).getEmailAddress();
            // left out: AppConfig.getEmailText() (the text of the recovery mail that failed; exists nowhere), so the compose opens without text (README)
            String second = null;
            CoroutineLauncher.sendEmail(baseLockFragment.getActivity(), "Can not send email successfully", first, second, true);
        }
    }
}
