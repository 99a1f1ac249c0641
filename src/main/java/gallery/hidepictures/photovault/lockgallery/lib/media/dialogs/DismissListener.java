/*
 * When a WritePermissionDialog is dismissed while its dismissed flag is false, reports a denial,
 * false with a null Uri, to the pending Uri callback kept in BaseActivity, then clears it.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import android.content.DialogInterface;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;


public final class DismissListener implements DialogInterface.OnDismissListener {
    public final WritePermissionDialog dialog;

    public DismissListener(WritePermissionDialog writePermissionDialog) {
        this.dialog = writePermissionDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!dialog.dismissed) {
            kotlin.jvm.functions.Function2<Boolean, android.net.Uri, kotlin.Unit> callback = BaseActivity.getPendingUriCallback();
            if (callback != null) {
                callback.invoke(false, null);
            }
            // Cleared even when no callback was set, so a second dismiss finds nothing to call.
            BaseActivity.setPendingUriCallback(null);
        }
    }
}
