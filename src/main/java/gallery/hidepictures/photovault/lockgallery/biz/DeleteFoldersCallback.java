/*
 * Reacts to a storage access answer before a folder deletion. Whichever dialog was supplied is
 * dismissed for both answers. Only a true answer starts the deletion: a new DeleteHelper with no
 * DeleteBean runs DeleteHelperDeleteFoldersClosure as a coroutine, passing the folders, mode,
 * deleteRoot flag and completion callback. A false answer ends the flow without calling
 * onComplete.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog;

public final class DeleteFoldersCallback implements kotlin.jvm.functions.Function2 {
    public final CancelableDialog dialog;
    public final BaseSimpleActivity activity;
    public final ArrayList folders;
    public final int mode;
    public final boolean deleteRoot;
    public final kotlin.jvm.functions.Function0 onComplete;
    // The progress form of the dialog (ResolveFolderCallback's ProgressDialog3); null when dialog is set.
    public final gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog3 progressDialog;

    /**
     * This constructor sets only the CancelableDialog and the next sets only the ProgressDialog3;
     * the other field stays null, so each instance dismisses exactly one dialog.
     */
    public DeleteFoldersCallback(int mode, kotlin.jvm.functions.Function0 onComplete, BaseSimpleActivity activity, CancelableDialog dialog, ArrayList folders, boolean deleteRoot) {
        this.dialog = dialog;
        this.progressDialog = null;
        this.activity = activity;
        this.folders = folders;
        this.mode = mode;
        this.deleteRoot = deleteRoot;
        this.onComplete = onComplete;
    }

    public DeleteFoldersCallback(int mode, kotlin.jvm.functions.Function0 onComplete, BaseSimpleActivity activity, gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog3 progressDialog, ArrayList folders, boolean deleteRoot) {
        this.dialog = null;
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.folders = folders;
        this.mode = mode;
        this.deleteRoot = deleteRoot;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean execRoot = (Boolean) obj;
        Uri uri = (Uri) obj2;
        // Both null checks are needed because only one of the two dialog fields is ever set.
        if (dialog != null) dialog.dismiss();
        if (progressDialog != null) progressDialog.dismissDialog();
        if (execRoot) {
            BaseSimpleActivity activity2 = activity;
            DeleteHelper helper = new DeleteHelper(activity2, null);
            activity2.getLifecycle().addObserver(helper);
            // Launched in the activity's lifecycle scope, so the coroutine is cancelled if the
            // activity is destroyed; the helper is registered as an observer before the launch.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteHelperDeleteFoldersClosure(folders, helper, mode, deleteRoot, onComplete, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
