/*
 * Serves as the dismiss listener of the verification method dialog in DebugDialogClickListener4.
 * It only reads NewDebugActivity.DEFAULT_VALUE into a local and changes nothing.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.DialogInterface;

public final class DebugDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = NewDebugActivity.DEFAULT_VALUE;
    }
}
