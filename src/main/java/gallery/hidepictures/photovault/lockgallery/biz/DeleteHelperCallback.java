/*
 * Receives the answer of the storage access request made by CheckFolderCallback. The waiting
 * dialog is dismissed whatever the answer. Only when access is granted does a new DeleteHelper,
 * registered on the activity's lifecycle, run confirmDelete on the same paths with the completion
 * callback. A refusal ends the flow and never calls the callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.net.Uri;

import java.util.List;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog;

public final class DeleteHelperCallback implements kotlin.jvm.functions.Function2 {
    public final CancelableDialog dialog;
    public final BaseSimpleActivity activity;
    public final DeleteBean state;
    public final List paths;
    public final kotlin.jvm.functions.Function0 callback;

    public DeleteHelperCallback(kotlin.jvm.functions.Function0 callback, DeleteBean state, BaseSimpleActivity activity, CancelableDialog dialog, List paths) {
        this.dialog = dialog;
        this.activity = activity;
        this.state = state;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean granted = (Boolean) obj;
        Uri uri = (Uri) obj2;
        dialog.dismiss();
        if (granted) {
            DeleteBean state2 = state;
            BaseSimpleActivity activity = this.activity;
            DeleteHelper helper = new DeleteHelper(activity, state2);
            activity.getLifecycle().addObserver(helper);
            helper.confirmDelete(paths, callback);
        }
        return kotlin.Unit.INSTANCE;
    }
}
