/*
 * Starts a lock run over a list of media for one folder and passes the run's results to the caller
 * through a LockCallbackDelegate. startLock sets LockState.locked, wraps the callback and signals
 * onDone at once. It then queues a LockMediaTask on MediaRepository's single-thread pool, with the
 * inner listener as that task's callback. The listener holds back results while a pending path is
 * outstanding: onPendingPath or onPendingPaths arms it, and an onLockSet that arrives then is
 * stored while the pending path is forwarded instead. The next onPath delivers the stored set.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.SystemClock;

import app.support2.LockState;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class LockTask {
    public final String folderPath;
    public List<Medium> mediaItems;
    /**
     * Set by startLock. The listener dereferences it without a check, so startLock must run before
     * the listener gets any call.
     */
    public LockCallbackDelegate lockCallback;
    public final LockTaskListener callbackState = new LockTaskListener();

    public LockTask(String folderPath) {
        this.folderPath = folderPath;
    }

    public final void startLock(List<Medium> items, LockController.LockCallback lockCallback) {
        LockState.locked = true;
        LockCallbackDelegate delegate = this.lockCallback = new LockCallbackDelegate(lockCallback);
        mediaItems = items;
        delegate.onDone();

        List<Medium> media = this.mediaItems;
        LockTaskListener listener = this.callbackState;
        // Passed as is to LockMediaTask; it is null unless an earlier run left a held selection.
        Set<String> paths = listener.pendingSelection;

        File recycleFile = PrivateFolderManager.recycleFile;

        if (media != null) {

            if (!media.isEmpty()) {
                long timestamp = SystemClock.elapsedRealtime();

                TimedThreadPoolExecutor pool = MediaRepository.threadPool;
                int total = media.size();
                pool.execute(new LockMediaTask(timestamp, total, folderPath, media, paths, listener));
                return;
            }
        }

        // A null or empty list skips the pool and finishes at once with an empty set and zero
        // counts. That also clears the locked flag, unless a pending path is outstanding.
        listener.onLockSet(Collections.emptySet(), 0, 0, (String) null);

    }

    public final class LockTaskListener implements LockController.ExtendedLockCallback {
        public boolean awaitingResult;
        public String pendingPath;
        public Set<String> pendingSelection;
        public int pendingPosition;
        public int pendingLimit;
        public String pendingTag;

        public LockTaskListener() {
        }

        @Override
        public final void onPath(String path) {
            if (awaitingResult) {
                awaitingResult = false;
                lockCallback.onPendingPath(pendingPath);
            } else if (pendingSelection != null) {
                lockCallback.onLockSet(pendingSelection, pendingPosition, pendingLimit, pendingTag);
                pendingSelection = null;
            } else {
                lockCallback.onPath(path);
            }
        }

        @Override
        public final void onLockSet(Set<String> selection, int position, int limit, String tag) {
            if (awaitingResult) {
                awaitingResult = false;
                pendingSelection = selection;
                pendingPosition = position;
                pendingLimit = limit;
                pendingTag = tag;
                lockCallback.onPendingPath(pendingPath);
            } else {
                lockCallback.onLockSet(selection, position, limit, tag);
            }
        }

        @Override
        public final void onProgress(int current, int total) {
            lockCallback.onProgress(current, total);
        }

        @Override
        public final void onPendingPath(String pendingPath) {
            awaitingResult = true;
            this.pendingPath = pendingPath;
        }

        @Override
        public final void onPendingPaths(ArrayList paths) {
            awaitingResult = true;
            // The list must be non-empty, because get(0) throws on an empty list; any later paths
            // are not kept.
            pendingPath = (String) paths.get(0);
        }

        @Override
        public final void onDone() {
        }
    }
}
