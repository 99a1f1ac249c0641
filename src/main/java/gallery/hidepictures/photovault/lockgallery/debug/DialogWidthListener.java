package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.DialogInterface;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

/**
 * Sizes the shown dialog to 95% of the given width, wrapping its height. It resizes on show because
 * the window layout set before showing is replaced once the dialog appears.
 */
public final class DialogWidthListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public final int width;

    public DialogWidthListener(AlertDialog dialog, int i) {
        this.dialog = dialog;
        this.width = i;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Window window = this.dialog.getWindow();
        if (window != null) {
            // -2 is WRAP_CONTENT; for example, a width of 1000 gives 950.
            window.setLayout((int) (0.95f * ((float) this.width)), -2);
        }
    }
}
