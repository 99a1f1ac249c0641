/*
 * Background task that starts loading private folders for one id. Progress and results reach the
 * UI through the handler and loading flag wrapped in a FolderLoadCallback, not through the task's
 * return value.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Handler;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadFolderTask extends ThreadUtils.Task {
    public final int folderId;
    public final Handler handler;
    public final AtomicBoolean loading;
    public final boolean notify;

    @Override
    public final Object doInBackground() {
        try {
            int i = folderId;
            Handler  target = handler;
            AtomicBoolean flag = loading;
            boolean notifyEach = notify;
            FolderLoadCallback callback = new FolderLoadCallback(target, flag, notifyEach);
            // The callback may be invoked many times, once per loaded index.
            PrivateFolderManager.loadPrivateFolders(i, callback);
        } catch (Throwable e) {
            crash.CrashReporter.getInstance().recordException(e);
        }
        // The result is always null, and onPostExecute does nothing with it.
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {

    }

    public LoadFolderTask(int i, Handler refreshhandler, AtomicBoolean atomicboolean, boolean flag) {
        super();
        folderId = i;
        handler = refreshhandler;
        loading = atomicboolean;
        notify = flag;
    }
}
