package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.DebugCheckDialog;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage;
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog;
import lambdas.ConfirmCallbacks;
import lambdas.DialogActionCallbacks;
import listeners.ResultCallbacks;
import tasks.TaskCallbacks;

/**
 * Mode 0 opens the welcome screen, mode 1 the unlock dialog, mode 2 the check dialog, and any
 * other mode the collage result.
 */
public final class DebugDialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final DebugUIFragment fragment;

    public DebugDialogClickListener2(DebugUIFragment debugUIFragment, int i) {
        this.mode = i;
        this.fragment = debugUIFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireActivity(), WelcomeActivity.class));
                return;
            case 1:
                // Nothing here calls show on this dialog, so any display has to come from the
                // dialog itself.
                new UnlockConfirmDialog(fragment.requireActivity(), new ConfirmCallbacks(15), new ResultCallbacks(11));
                return;
            case 2:
                new DebugCheckDialog(fragment.requireActivity(), new TaskCallbacks(9), new DialogActionCallbacks(14)).showDialog();
                return;
            default: {
                int stability = CollageResultActivity.STABILITY;
                CollageResultActivity.Companion.start(fragment.requireActivity(), new CollageResultPage.Other(""));
                return;
            }
        }
    }
}
