/*
 * Handles the boolean answer of an earlier check before a list of paths is deleted, and a false
 * answer ends the flow with nothing done. When the DeleteBean's isOrganizeClean flag is set, it
 * closes the dialog and passes the paths straight to a new DeleteHelper's confirmDelete. Otherwise
 * it first asks the activity for access to one path and hands DeleteHelperCallback the same state,
 * dialog, paths and callback. That callback then dismisses the dialog and runs the same
 * confirmDelete once access is granted.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.Iterator;
import java.util.List;

import app.intent.StorageUtils;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog;

public final class CheckFolderCallback implements kotlin.jvm.functions.Function1 {
    public final DeleteBean state;
    public final CancelableDialog dialog;
    public final BaseSimpleActivity activity;
    public final List paths;
    public final kotlin.jvm.functions.Function0 onDone;

    public CheckFolderCallback(kotlin.jvm.functions.Function0 onDone, DeleteBean state, BaseSimpleActivity activity, CancelableDialog dialog, List paths) {
        this.state = state;
        this.dialog = dialog;
        this.activity = activity;
        this.paths = paths;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean ok = (Boolean) obj;
        if (!ok) {
            return kotlin.Unit.INSTANCE;
        }
        DeleteBean state2 = state;
        CancelableDialog cancel = dialog;
        kotlin.jvm.functions.Function0 callback2 = onDone;
        if (state2.isOrganizeClean) {
            cancel.dismiss();
            DeleteHelper helper = new DeleteHelper(activity, state2);
            // The helper is added as a lifecycle observer of the activity before confirmDelete
            // starts, so it receives the activity's lifecycle events while the deletion is
            // pending.
            activity.getLifecycle().addObserver(helper);
            helper.confirmDelete(paths, callback2);
        } else {
            // Request access for the first path that needs it, else for the first path
            String targetPath = null;
            Iterator iterator = paths.iterator();
            while (iterator.hasNext()) {
                String candidate = (String) iterator.next();
                // Example: for paths [a, b, c] where only b needs access, b is chosen; if none
                // needs it, a is used.
                if (StorageUtils.needsAccess(activity, candidate)) {
                    targetPath = candidate;
                    break;
                }
            }
            if (targetPath == null) {
                targetPath = (String) kotlin.collections.CollectionsKt.firstOrNull(paths);
                if (targetPath == null) {
                    // An empty list leaves targetPath null, so the method returns without
                    // requesting access or dismissing the dialog.
                    return kotlin.Unit.INSTANCE;
                }
            }
            activity.requestPathAccess(targetPath, new DeleteHelperCallback(callback2, state2, activity, cancel, paths));
        }
        return kotlin.Unit.INSTANCE;
    }
}
