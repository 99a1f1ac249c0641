/*
 * Clears the static VideoEditEntryDialog.isEntryDialogShowing flag whenever the dialog it is
 * attached to is dismissed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import android.content.DialogInterface;

public final class DismissResetListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        VideoEditEntryDialog.isEntryDialogShowing = false;
    }
}
