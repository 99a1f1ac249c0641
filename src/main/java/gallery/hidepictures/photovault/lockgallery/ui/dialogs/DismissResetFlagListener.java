/*
 * Dismiss listener that sets the shared static DeleteHelper.isDeleting flag back to false.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;

import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper;

public final class DismissResetFlagListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal of the dialog it is attached to, by any route.
        DeleteHelper.isDeleting = false;
    }
}
