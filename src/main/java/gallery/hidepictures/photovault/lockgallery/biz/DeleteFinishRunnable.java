/*
 * Finishes a delete run on the UI thread: unless the DeleteBean marks an organize-clean or
 * organize-recycle operation, it optionally shows the permanent-deletion toast and reports an
 * event, then dismisses the progress dialog and calls onDone.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

import app.callbacks.SwitchingCallback;
import app.util5.ContextKt;

public final class DeleteFinishRunnable implements Runnable {
    public final DeleteHelper state;
    public final boolean showToast;
    public final ProgressDialog dialog;
    public final of.Callback onDone;

    public DeleteFinishRunnable(DeleteHelper state, boolean showToast, ProgressDialog progressDialog, of.Callback onDone) {
        this.state = state;
        this.showToast = showToast;
        this.dialog = progressDialog;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        DeleteBean callback = state.callback;
        // A null DeleteBean passes both checks, so the toast can still show when there is no bean.
        if ((callback == null || !callback.isOrganizeClean) &&
                (callback == null || !callback.isOrganizeRecycle)) {
            if (showToast) {
                ContextKt.showToastOrAd(state.getActivity(), R.string.msg_file_delete_permanently, 0, false, false);
                // state.callback is read again; the event is reported only for a non-null bean
                // that is neither fromClean nor isPublicBin, so a null bean shows the toast
                // without reporting.
                DeleteBean current = state.callback;
                if (current != null && !current.fromClean && !current.isPublicBin) {
                    SwitchingCallback.reportError("delete", "action", "delete_permanently_toast_1");
                }
            }
        }
        ProgressDialog dlg = dialog;
        // The dialog may be absent, and onDone runs whether or not a dialog or toast was shown.
        if (dlg != null) {
            dlg.dismissSafely();
        }
        onDone.invoke();
    }


}
