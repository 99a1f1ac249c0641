package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.ArrayList;
import java.util.List;

import app.events.ErrorLogger;
import app.deferred.DeleteRetry;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import kotlin.collections.EmptyList;

public final class DeleteConfirmCallback implements kotlin.jvm.functions.Function1 {
    public final DeleteHelper helper;
    public final List folders;
    public final kotlin.jvm.functions.Function0 onComplete;

    public DeleteConfirmCallback(DeleteHelper helper, List folders, kotlin.jvm.functions.Function0 onComplete) {
        this.helper = helper;
        this.folders = folders;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean confirmed = (Boolean) obj;
        if (confirmed) {
            // A fresh empty list is passed for the first folder argument, and the folders list
            // takes the last folder slot.
            helper.launchDeleteFolders(true, new ArrayList<>(), EmptyList.INSTANCE, folders, onComplete);
        } else {
            DeleteHelper deleteHelper = helper;
            BaseSimpleActivity activity = deleteHelper.getActivity();
            DeleteRetry fallbackAction = new DeleteRetry(deleteHelper, folders, onComplete, 1);
            ErrorLogger.execute(new GestureListener(folders, activity, fallbackAction, deleteHelper, 0));
        }
        return kotlin.Unit.INSTANCE;
    }
}
