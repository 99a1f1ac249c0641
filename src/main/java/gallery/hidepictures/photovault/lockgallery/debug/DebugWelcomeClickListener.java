/*
 * Opens one of five debug targets by action code. The targets are the welcome screen, a callback
 * dialog, the SD folder-creation dialog for debugging, the email verification screen through its
 * launcher, or a camera permission dialog. Where a dialog takes a one-argument callback, the
 * callback object is wrapped with DebugCallbacks.unit1. Every branch resolves the activity through
 * requireActivity, so the fragment must be attached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.database.access.IntFormatter;
import app.dialogs.CameraPermissionDialog;
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialogForDebug;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CallbackDialog;
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity;
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity;
import app.media.query.MediaQueryAction;

public final class DebugWelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final DebugUIFragment fragment;

    public DebugWelcomeClickListener(DebugUIFragment debugUIFragment, int i) {
        this.action = i;
        this.fragment = debugUIFragment;
    }

    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                FragmentActivity context = fragment.requireActivity();
                Intent intent = new Intent(context, WelcomeActivity.class);
                // The screen is started through the fragment, with the activity as the Intent's
                // context.
                fragment.startActivity(intent);
                break;
            }
            case 1: {
                FragmentActivity context2 = fragment.requireActivity();
                // The second constructor argument is null, and showDialog displays the dialog on
                // the same click.
                new CallbackDialog(context2, null, DebugCallbacks.unit1(new MediaQueryAction(10))).showDialog();
                break;
            }
            case 2: {
                FragmentActivity context3 = fragment.requireActivity();
                // MultiFunction(3) is passed as is, without a DebugCallbacks wrapper.
                new CreateNewFolderWithSDDialogForDebug(context3, new com.bramerel.edit.neweditor.MultiFunction(3));
                break;
            }
            case 3: {
                final FragmentActivity context = fragment.requireActivity();
                // The launcher receives only the activity and handles starting the screen.
                EmailVerifyActivity.EmailVerifyLauncher.launch(context);
                break;
            }
            default: {
                FragmentActivity context4 = fragment.requireActivity();
                // IntFormatter(12) is wrapped by unit1, and the dialog is shown at once.
                new CameraPermissionDialog(context4, DebugCallbacks.unit1(new IntFormatter(12))).show();
                break;
            }
        }
    }
}
