/*
 * Dismiss listener shared by two dialog types, where kind chooses how target is cast and handled.
 */
package gallery.hidepictures.photovault.lockgallery.dialog;

import android.content.DialogInterface;

import app.dialogs.DebugCheckDialog;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final Object target; // CreateNewFolderWithSDDialog | DebugCheckDialog
    public final int kind;

    @Override
    public final void onDismiss(DialogInterface dialog) {

        switch (kind) {
            // Kind 0: target must be a CreateNewFolderWithSDDialog. It stops observing its
            // lifecycle owner and drops its dialog reference.
            case 0: {
                CreateNewFolderWithSDDialog folder = (CreateNewFolderWithSDDialog) target;
                folder.lifecycleOwner.getLifecycle().removeObserver(folder);
                folder.dialog = null;
                break;
            }
            default: {
                // Any other kind casts target to DebugCheckDialog. Dismissing without confirmation
                // still runs the positive callback.
                DebugCheckDialog debugDialog = (DebugCheckDialog) target;
                if (!debugDialog.getConfirmed()) {
                    debugDialog.getOnPositive().invoke();
                }
                break;
            }
        }
    }

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
