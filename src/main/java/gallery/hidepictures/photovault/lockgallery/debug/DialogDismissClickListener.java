/*
 * Closes the dialog on any button press, whichever button index is passed.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
