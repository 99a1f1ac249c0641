/*
 * Routes one dialog's dismiss event to one of two owners, chosen by an integer tag, so a single
 * listener class serves both dialogs. The target must be of the class that the tag selects, or the
 * cast throws.
 */
package gallery.hidepictures.photovault.lockgallery.dialog;

import android.content.DialogInterface;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DialogDismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        // type 0 belongs to CreateNewFolderWithSDDialog, any other type to VideoSpeedDialog
        switch (type) {
            case 0: {
                CreateNewFolderWithSDDialog dialog = (CreateNewFolderWithSDDialog) target;
                // Detaches the dialog from the activity lifecycle and clears its view binding, so
                // neither is held after dismissal.
                dialog.activity.getLifecycle().removeObserver(dialog);
                dialog.binding = null;
                break;
            }
            default: {
                VideoSpeedDialog dialog = (VideoSpeedDialog) target;
                // The dismiss callback is optional, and a null one is skipped.
                Function0 selected = dialog.getOnDismissed();
                if (selected != null) {
                    selected.invoke();
                }
                break;
            }
        }
    }
}
