/*
 * Maps the answer of a delete confirmation to a deletion, using the folders, files, subfolders and
 * completion callback it was built with. A true answer calls launchDeleteFolders with true as its
 * first argument. A false answer does the same when subfolders is empty. A false answer with
 * subfolders present goes through a kind 1 DeleteOrLoadAction instead, so the delete takes the
 * other route.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.ArrayList;
import java.util.List;

import app.events.ErrorLogger;
import app.deferred.DeleteOrLoadAction;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

public final class DeleteListCallback implements kotlin.jvm.functions.Function1 {
    public final DeleteHelper helper;
    public final List folders;
    public final ArrayList files;
    public final ArrayList subfolders;
    public final kotlin.jvm.functions.Function0 onComplete;

    public DeleteListCallback(DeleteHelper helper, List folders, ArrayList files, ArrayList subfolders, kotlin.jvm.functions.Function0 onComplete) {
        this.helper = helper;
        this.folders = folders;
        this.files = files;
        this.subfolders = subfolders;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean confirmed = (Boolean) obj;
        if (confirmed) {
            helper.launchDeleteFolders(true, folders, files, subfolders, onComplete);
        } else if (subfolders.isEmpty()) {
            helper.launchDeleteFolders(true, folders, files, subfolders, onComplete);
        } else {
            DeleteHelper deleteHelper = helper;
            List folders = this.folders;
            BaseSimpleActivity activity = deleteHelper.getActivity();
            DeleteOrLoadAction fallbackAction = new DeleteOrLoadAction(deleteHelper, folders, files, subfolders, onComplete, 1);
            // GUESS (as DeleteConfirmCallback's twin branch): the background step run first (GestureListener kind 0)
            // exists nowhere, so the move to the recycle bin (DeleteOrLoadAction kind 1, confirmed) starts at once.
            fallbackAction.invoke(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
