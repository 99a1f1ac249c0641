package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.DialogInterface;
import android.view.Window;

/**
 * Resizes on show because the window layout set before showing is replaced once the dialog
 * appears.
 */
public final class DialogWidthListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.d_2 dialog;
    public final int width;

    public DialogWidthListener(androidx.appcompat.app.d_2 dialog, int width) {
        this.dialog = dialog;
        this.width = width;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Window window = this.dialog.getWindow();
        if (window != null) {
            // 95% of the given width, height wraps content
            window.setLayout((int) (this.width * 0.95F), -2);
        }
    }
}
