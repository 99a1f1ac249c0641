package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.VerificationMethodDialog;
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity;
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog;
import handlers.QuestionCallbacks;
import holders.SharedHolder;

/**
 * Mode 0 opens question editing, mode 1 the verification picker, and any other mode email
 * verification.
 */
public final class DebugUIActionListener implements View.OnClickListener {
    public final int mode;
    public final DebugUIFragment fragment;

    public DebugUIActionListener(DebugUIFragment debugUIFragment, int i) {
        this.mode = i;
        this.fragment = debugUIFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                new EditQuestionDialog(fragment.requireActivity(), new QuestionCallbacks(12)).show();
                return;
            case 1:
                new VerificationMethodDialog(fragment.requireActivity(), new DebugFragmentCallback(1, fragment)).show();
                return;
            default: {
                SharedHolder holder = EmailVerifyActivity.SHARED_HOLDER;
                EmailVerifyActivity.Companion.start(fragment.requireActivity());
                return;
            }
        }
    }
}
