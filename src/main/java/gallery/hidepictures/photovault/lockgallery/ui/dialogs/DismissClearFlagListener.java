/*
 * Dismiss listener that resets the shared static DeleteHelper.isDeleting flag.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;

import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper;

public final class DismissClearFlagListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on each dismissal, whatever closed the dialog.
        DeleteHelper.isDeleting = false;
    }
}
