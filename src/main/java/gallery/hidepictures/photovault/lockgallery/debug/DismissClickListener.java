package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.DialogInterface;

/**
 * Negative button of the debug input dialogs: only closes the dialog (as DialogDismissClickListener).
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
