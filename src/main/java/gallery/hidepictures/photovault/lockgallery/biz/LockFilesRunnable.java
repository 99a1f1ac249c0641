/*
 * Runnable that begins locking a list of items. If the list is not empty it logs the count, wraps
 * the presenter, lock source, activity, path, list and predicate in a StartFilesLockAction and
 * hands that to ActivityUtilsKt.postAction on the activity. That action in turn passes a
 * LockFilesCallback to PermissionUtil.launchPhotoVideo, which decides whether the lock coroutine
 * starts.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.dispatch7.ActivityUtilsKt;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.ArrayList;

public final class LockFilesRunnable implements Runnable {
    public final ArrayList items;
    public final BaseSimpleActivity activity;
    public final LockFilesManager presenter;
    public final String path;
    public final FilesLockSource lockSource;
    public final functions.FilterPredicate callback;

    public LockFilesRunnable(LockFilesManager presenter, FilesLockSource lockSource, BaseSimpleActivity activity,
                      String path, ArrayList items, functions.FilterPredicate callback) {
        this.items = items;
        this.activity = activity;
        this.presenter = presenter;
        this.path = path;
        this.lockSource = lockSource;
        this.callback = callback;
    }

    @Override
    public final void run() {

        ArrayList list = this.items;

        // An empty list logs nothing and posts nothing, so the predicate is never invoked from
        // here in that case.
        if (!list.isEmpty()) {
            App app = App.instance;
            LogUtils.log(App.AppUtils.getAppContext(), "lockFiles: " + list.size());
            StartFilesLockAction lock = new StartFilesLockAction(presenter, lockSource, activity, path, list, callback);

            ActivityUtilsKt.postAction(activity, (kotlin.jvm.functions.Function0) lock);
        }

    }

}
