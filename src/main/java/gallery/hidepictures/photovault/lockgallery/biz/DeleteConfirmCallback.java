package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.ArrayList;
import java.util.List;

import app.events.ErrorLogger;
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
            // Box left unticked: the files go to the recycle bin (launchDeleteFolders with permanent
            // false moves them there). GUESS: the background step run first (GestureListener kind 0,
            // then DeleteRetry kind 1) exists nowhere, so the move starts at once.
            deleteHelper.launchDeleteFolders(false, new ArrayList<>(), EmptyList.INSTANCE, folders, onComplete);
        }
        return kotlin.Unit.INSTANCE;
    }
}
