/*
 * Click handler that sends the user to the device's internal storage settings, then closes the
 * dialog and, depending on finishOnClose, finishes the activity.
 */
package app.admin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog;

public final class StorageSettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final BaseDialog dialog;
    public final boolean finishOnClose;
    public final LowMemoryDialog helper;

    public StorageSettingsClickListener(Activity activity, LowMemoryDialog lowMemoryDialog, BaseDialog baseDialog, boolean finishOnClose) {
        this.activity = activity;
        this.helper = lowMemoryDialog;
        this.dialog = baseDialog;
        this.finishOnClose = finishOnClose;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        try {
            // Any exception from this start, not only a missing settings screen, is printed and
            // leads to the picker fallback.
            activity.startActivity(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to a document picker when the storage settings screen is unavailable
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            activity.startActivity(intent);
        }
        // The dialog is dismissed only while it is showing, so a dialog that has already closed is
        // not dismissed again.
        BaseDialog baseDialog = this.dialog;
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
        // A true value returns here and keeps the activity open; only false goes on to finish it
        // after the dialog is closed.
        if (this.finishOnClose) {
            return;
        }
        activity.finish();
    }
}
