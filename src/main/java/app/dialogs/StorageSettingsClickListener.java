/*
 * Click listener that tries to open the system internal storage settings, falls back to a document
 * picker, and then closes its dialog. The same activity starts the intent and, depending on
 * finishOnClose, may also be finished.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class StorageSettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final LowMemoryDialogHelper helper;
    public final BaseDialog2 dialog;
    public final boolean finishOnClose;

    public StorageSettingsClickListener(Activity activity, LowMemoryDialogHelper helper, BaseDialog2 dialog, boolean finishOnClose) {
        this.activity = activity;
        this.helper = helper;
        this.dialog = dialog;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public final void onClick(View view) {
        Activity context = activity;
        try {
            // A device with no handler for this settings action throws here, and the catch opens a
            // GET_CONTENT picker for any openable file type instead.
            context.startActivity(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            context.startActivity(intent);
        }
        // The dialog is closed only after the launch, and only if it is still showing, so a dialog
        // already dismissed elsewhere is not dismissed again.
        BaseDialog2 baseDialog = dialog;
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
        if (!finishOnClose) {
            context.finish();
        }
    }
}
