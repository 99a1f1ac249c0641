/*
 * Handles a Boolean outcome for deleting a list of paths, and returns at once on false. When
 * presenter.isOrganizeClean is false, it picks the first path that FolderFilter.isDocumentTreePath
 * accepts, or else the first path, and routes through activity.handleSafPermission into an
 * ObserverSetupCallback. When it is true, it dismisses the dialog, attaches a DeleteHelper to the
 * lifecycle and confirms the delete directly. Both routes run the organize step before the
 * caller's callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.organize.DeleteArrangeAction;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog3;

import app.util5.FolderFilter;

import java.util.List;

public final class ProcessSelectionCallback implements functions.FilterPredicate {
    public final DeleteBean presenter;
    public final ProgressDialog3 dialog;
    public final BaseSimpleActivity activity;
    public final List paths;
    public final DeleteArrangeAction options;
    public final of.Callback callback;

    public ProcessSelectionCallback(DeleteBean presenter, ProgressDialog3 dialog, BaseSimpleActivity activity,
                             List paths, DeleteArrangeAction options, of.Callback callback) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.activity = activity;
        this.paths = paths;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object tmp) {
        if (!((Boolean) tmp).booleanValue()) {
            return Unit.INSTANCE;
        }

        if (!presenter.isOrganizeClean) {
            String path = null;
            // Paths are cast to String, and the search stops at the first document-tree path; for
            // [a, b, c] where only b matches, b is used.
            for (Object item : paths) {
                if (FolderFilter.isDocumentTreePath(activity, (String) item)) {
                    path = (String) item;
                    break;
                }
            }
            if (path == null) {
                path = (String) kotlin.collections.CollectionsKt.firstOrNull(paths);
                // An empty path list ends here, so neither the organize step nor the callback
                // runs.
                if (path == null) {
                    return Unit.INSTANCE;
                }
            }

            // Once access is granted the organize step runs before the caller's callback, as on the
            // direct path below.
            activity.handleSafPermission(path, new ObserverSetupCallback(dialog, activity, presenter, paths, () -> {
                if (options != null) options.invoke();
                if (callback != null) callback.invoke();
                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        }

        dialog.dismissDialog();
        DeleteHelper helper = new DeleteHelper(activity, presenter);
        // Registered before confirmDelete, as ObserverSetupCallback does, so both routes set up
        // the helper the same way.
        activity.getLifecycle().addObserver(helper);
        // confirmDelete takes the paths and one follow-up: the organize step (options, which deletes
        // the arranged rows and closes the organize screen) runs before the caller's callback.
        final DeleteArrangeAction organizeStep = options;
        final of.Callback done = callback;
        helper.confirmDelete(paths, () -> {
            if (organizeStep != null) organizeStep.invoke();
            if (done != null) done.invoke();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
