package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PickMediumKeyListener implements DialogInterface.OnKeyListener {

    public final PickMediumDialog dialog;

    public PickMediumKeyListener(PickMediumDialog pickMediumDialog) {
        this.dialog = pickMediumDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Action 1 is ACTION_UP and key 4 is KEYCODE_BACK, so back closes the dialog on release.
        if (keyEvent.getAction() == 1 && i == 4) {
            this.dialog.alertDialog.dismiss();
        }
        // Only back key events are consumed; other keys pass on to the views.
        return i == 4;
    }
}
