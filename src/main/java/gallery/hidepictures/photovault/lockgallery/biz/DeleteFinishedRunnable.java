/*
 * Final UI step of a delete. It shows a result toast when the options allow it, logs a delete
 * event in some of those cases, dismisses the progress dialog if there is one, and then always
 * calls onFinished.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.intent.ToastUtils;
import app.player.PlayerBundleHelper;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class DeleteFinishedRunnable implements Runnable {
    public final DeleteHelper deleteHelper;
    public final boolean showToast;
    public final ProgressDialog progressDialog;
    public final kotlin.jvm.functions.Function0 onFinished;

    public DeleteFinishedRunnable(DeleteHelper deleteHelper, boolean z10, ProgressDialog progressDialog, kotlin.jvm.functions.Function0 function0) {
        this.deleteHelper = deleteHelper;
        this.showToast = z10;
        this.progressDialog = progressDialog;
        this.onFinished = function0;
    }

    @Override
    public final void run() {
        DeleteHelper deleteHelper = this.deleteHelper;
        DeleteBean deleteBean = deleteHelper.getOptions();
        // The toast needs showToast, and options that are either null or have neither
        // isOrganizeClean nor isOrganizeRecycle set.
        if ((deleteBean == null || !deleteBean.isOrganizeClean) && ((deleteBean == null || !deleteBean.isOrganizeRecycle) && this.showToast)) {
            ToastUtils.show(deleteHelper.getActivity(), 2131886404, 22);
            DeleteBean deleteBean2 = deleteHelper.getOptions();
            // The event is sent only for non-null options where fromClean and isPublicBin are both
            // false, so null options give a toast but no event.
            if (deleteBean2 != null && !deleteBean2.fromClean && !deleteBean2.isPublicBin) {
                PlayerBundleHelper.logAndSend("delete", "action", "delete_permanently_toast_1");
            }
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.onFinished.invoke();
    }
}
