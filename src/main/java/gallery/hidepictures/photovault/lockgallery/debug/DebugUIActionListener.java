/*
 * Handles three DebugUIFragment buttons by mode: modes 0 and 1 do nothing on click, and any other
 * value launches the email verification screen from the fragment's activity.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.VerificationMethodDialog;
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity;
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog;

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
                // left out: EditQuestionDialog with QuestionCallbacks(12) (README)
                return;
            case 1:
                // left out: VerificationMethodDialog with a DebugFragmentCallback(1, fragment) (README)
                return;
            default: {
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so this click must only arrive while the fragment is attached.
                EmailVerifyActivity.EmailVerifyLauncher.launch(fragment.requireActivity());
                return;
            }
        }
    }
}
