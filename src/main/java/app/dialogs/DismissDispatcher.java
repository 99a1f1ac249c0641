/*
 * Dismiss listener whose type code chooses between two actions. For type 0 it records a preference
 * when a DialogBase closed without being confirmed. For any other type it forwards to a
 * DismissHandler and passes the callback object in as the dismissed dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.compat.DispatchAdapter;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;
    public final Object callback;

    public DismissDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.callback = obj2;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (type) {
            case 0:
                // Type 0 expects target to be a DialogBase and callback to be an AppConfig; any
                // other pairing throws ClassCastException.
                if (!((DialogBase)target).getConfirmed()) {
                    DispatchAdapter.putPreference((AppConfig) callback, "skip_question", true);
                    return;
                }
                return;
            // Here target must be a DismissHandler and callback a BaseDialog2, so the handler's
            // own type code decides what happens next.
            default:
                ((DismissHandler) target).onDismiss((BaseDialog2) callback);
        }
    }
}
