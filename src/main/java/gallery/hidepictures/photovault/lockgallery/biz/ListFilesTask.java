/*
 * Logs the file count and hands the activity a PickerLaunchAction, but only when the file list is
 * not empty. That action carries the same callback, manager, activity, folder path and files, so
 * an empty list never reaches the callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import app.deferred.ShareHelper;
import kotlin.jvm.functions.Function1;
import logging.Logger2;

import java.util.ArrayList;

public final class ListFilesTask implements Runnable {
    public final Function1 callback;
    public final LockFilesManager helper;
    public final BaseSimpleActivity activity;
    public final String folderPath;
    public final ArrayList files;

    public ListFilesTask(Function1 other, LockFilesManager helper, BaseSimpleActivity activity, String folderPath, ArrayList files) {
        this.files = files;
        this.activity = activity;
        this.helper = helper;
        this.folderPath = folderPath;
        this.callback = other;
    }

    @Override
    public final void run() {
        if (!this.files.isEmpty()) {
            App companion = App.instance;
            Logger2.log(App.AppUtils.getAppContext(), "lockFiles: " + this.files.size());


            // The work is given to the activity through postAction as a Function0 instead of being
            // run inside this method.
            app.dispatch7.ActivityUtilsKt.postAction(this.activity, (kotlin.jvm.functions.Function0) new PickerLaunchAction(this.callback, helper, activity, folderPath, files));
        }
    }
}
