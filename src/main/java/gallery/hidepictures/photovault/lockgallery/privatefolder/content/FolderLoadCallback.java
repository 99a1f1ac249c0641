/*
 * Receives folder-loading progress as a pair of (folder list, current index). It forwards the list
 * to the UI handler on each step or once at the end, and on the last index it also reorders the
 * list, clears the shared loading flag and starts a follow-up job.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import app.dispatch7.ActionRunnable;
import app.util4.VaultPaths;

import android.util.Pair;


import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import android.os.Handler;
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fields are typed Object: onFolderLoaded casts them to Handler and AtomicBoolean, so
 * building it with another pair throws ClassCastException.
 */
public final class FolderLoadCallback {
    public final Object handler;
    public final Object loading;
    public final boolean notify;

    /**
     * Any exception, including a failed cast, is recorded and swallowed, so a bad pair leaves the
     * loading flag unchanged.
     */
    public void onFolderLoaded(Object obj) {
        AtomicBoolean flag = (AtomicBoolean) loading;
        Pair pair = (Pair) obj;
        try {
            DebugLog.logIfDebug("loadFolderDataAsync2");
            List list1 = (List) pair.first;
            int i = ((Integer)pair.second) .intValue();
            int size = ((List<LockSnapshot>) list1).size();
            int lastIndex = size - 1;
            Handler  target = (Handler) this.handler;
            boolean notifyEach = notify;
            Handler  refreshhandler = target;
            // Example: with 3 folders, only index 2 triggers the final steps; indexes 0 and 1 only
            // send progress updates when notify is true.
            if (i == lastIndex) {
                // Move the first folder whose mediaCount is 4 to the front
                int j = 0;
                do {
                    if (j >= ((List<LockSnapshot>) list1).size()) {
                        j = -1;
                        break;
                    }
                    if (((LockSnapshot) ((List<LockSnapshot>) list1).get(j)).mediaCount == 4) {
                        break;
                    }
                    j++;
                } while (true);
                // j is 0 when the match is already first and -1 when nothing matches; both leave
                // the list as it is.
                if (j > 0) {
                    list1.add(0, (LockSnapshot) ((List) list1).remove(j));
                }
                // With no handler, the loading flag is never cleared and no final messages are
                // sent.
                if (refreshhandler != null) {
                    flag.set(false);
                    if (!notifyEach) {
                        // When updates were not sent one by one, the full list is delivered once
                        // here, before the completion message 293.
                        refreshhandler.obtainMessage(291, list1).sendToTarget();
                    }
                    refreshhandler.obtainMessage(293).sendToTarget();
                    File file = VaultPaths.vaultDirectory;
                    // Runs action 11 on the reordered list in a pool sized by the arguments -1 and
                    // 5.
                    ThreadUtils.getPool(-1, 5).execute(new ActionRunnable(list1, 11));
                }
            }
            refreshhandler = (Handler) handler;
            // In per-step mode, the last step also sends 291 after 293, so the handler sees the
            // final list after completion.
            if (refreshhandler != null && notifyEach) {
                refreshhandler.obtainMessage(291, list1).sendToTarget();
            }
        } catch (Exception exception) {
            crash.CrashReporter.getInstance().recordException(exception);
        }
    }

    public FolderLoadCallback(Object obj, Object obj1, boolean flag) {
        handler = obj;
        loading = obj1;
        notify = flag;
    }
}
