/*
 * Callback that, when invoked, builds a LockFilesCallback from the presenter, lock source, path,
 * file list and predicate, and passes it with the activity to PermissionUtil.launchPhotoVideo. The
 * lock coroutine inside LockFilesCallback starts only if that call later delivers true to it.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import permission.PermissionUtil;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import java.util.ArrayList;

public final class StartFilesLockAction implements of.Callback{
    public final LockFilesManager presenter;
    public final String path;
    public final ArrayList files;
    public final FilesLockSource lockSource;
    public final functions.FilterPredicate callback;

    public StartFilesLockAction(LockFilesManager presenter,FilesLockSource lockSource,BaseSimpleActivity activity, String path, ArrayList files, functions.FilterPredicate callback) {
        this.activity = activity;
        this.presenter = presenter;
        this.path = path;
        this.files = files;
        this.lockSource = lockSource;
        this.callback = callback;
    }
    /**
     * Declared after the constructor but assigned in it like the other final fields; where the
     * declaration sits makes no difference.
     */
    public final BaseSimpleActivity activity;

    @Override
    public final Object invoke() {
        LockFilesCallback lockCallback = new LockFilesCallback(this.presenter, lockSource, path, files, this.callback);
        PermissionUtil.launchPhotoVideo(activity, lockCallback);
        return Unit.INSTANCE;
    }


}
