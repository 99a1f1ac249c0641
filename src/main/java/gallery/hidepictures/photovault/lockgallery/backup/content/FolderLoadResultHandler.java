/*
 * Receives batches of loaded private folders and forwards them to a UI handler. Each call gets a
 * Pair of the folder list and an index. When the index is the list's last position, it lifts one
 * folder to the top, clears the shared loading flag, sends the list and a finishing message, and
 * starts a follow-up job on a pool. With isScrolling set, the list is also sent on every call. Any
 * exception, including a failed cast of the pair, is recorded and swallowed.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import android.os.Handler;
import android.util.Pair;

import crash.CrashReporter;
import app.dispatch3.ActionRunnable;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FolderLoadResultHandler {
    public final Handler handler;

    /**
     * Shared with the loader; it is reset to false only on the last batch, and only when a handler
     * exists.
     */
    public final AtomicBoolean loadingFlag;

    public final boolean isScrolling;

    public FolderLoadResultHandler(Handler handler, AtomicBoolean loadingFlag, boolean isScrolling) {
        this.handler = handler;
        this.loadingFlag = loadingFlag;
        this.isScrolling = isScrolling;
    }

    public final void handleLoadResult(Object obj) {
        AtomicBoolean atomicBoolean = this.loadingFlag;
        Pair pair = (Pair) obj;
        int folderSize;
        try {
            AppUtils.logDebugEvent("loadFolderDataAsync2");
            List folderList = (List) pair.first;
            // For a list of 5 folders, index 4 counts as the last batch; index 2 does not.
            int index = ((Integer) pair.second).intValue();
            folderSize = folderList.size();

            // last batch: move the first item with state 4 to the top
            if (index == folderSize - 1) {
                int pos = -1;
                int i = 0;
                while (true) {
                    if (i >= folderList.size()) {
                        break;
                    }
                    if (((LockSnapshot) folderList.get(i)).mediaCount == 4) {
                        pos = i;
                        break;
                    }
                    i++;
                }
                // pos stays -1 when nothing matches, and 0 means the item is already first, so
                // only pos > 0 moves anything. For example, [A, B, C] with C matching becomes [C,
                // A, B].
                if (pos > 0) {
                    folderList.add(0, (LockSnapshot) folderList.remove(pos));
                }

                Handler handler = this.handler;
                boolean isScrolling = this.isScrolling;
                if (handler != null) {
                    atomicBoolean.set(false);
                    // Without scrolling, the list goes out only here. With scrolling, the block
                    // below sends it instead, so message 291 goes out at most once per call.
                    if (!isScrolling) {
                        handler.obtainMessage(291, folderList).sendToTarget();
                    }
                    handler.obtainMessage(293).sendToTarget();
                    ThreadUtils.getPool(-1, 5).execute(new ActionRunnable(folderList, 8));
                }
            }

            Handler handler = this.handler;
            boolean isScrolling = this.isScrolling;
            // In scrolling mode every batch is forwarded, and on the last batch this send happens
            // after the reorder above.
            if (handler != null && isScrolling) {
                handler.obtainMessage(291, folderList).sendToTarget();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
    }
}
