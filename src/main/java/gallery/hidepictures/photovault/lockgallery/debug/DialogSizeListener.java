/*
 * On each show, reads the current display metrics from the held activity, so the size follows the
 * screen as it is when the dialog appears, for example after a rotation.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/** Sizes the shown dialog to 95% of the screen width and 85% of its height */
public final class DialogSizeListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public final FragmentActivity activity;

    public DialogSizeListener(AlertDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Window window = this.dialog.getWindow();
        // A null window leaves the dialog at its default size.
        if (window != null) {
            Context context = this.activity;
            // For example, a 1080x2400 screen gives 0.95*1080 = 1026 by 0.85*2400 = 2040 pixels;
            // the int cast drops any fraction.
            window.setLayout((int) (0.95f * ((float) context.getResources().getDisplayMetrics().widthPixels)), (int) (0.85f * ((float) context.getResources().getDisplayMetrics().heightPixels)));
        }
    }
}
