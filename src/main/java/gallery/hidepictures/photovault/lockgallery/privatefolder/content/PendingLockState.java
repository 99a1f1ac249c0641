/*
 * Holds a LockCallbackForwarder and an item list, plus an inner listener that holds back lock
 * results while a pending path is outstanding. onPendingPath or onPendingPaths arms the listener.
 * An onLockSet that arrives then is stored, and the pending path is forwarded instead. The next
 * onPath forwards the stored set. When no path is armed, every call goes straight to the
 * forwarder.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.util.ArrayList;
import java.util.Set;

public final class PendingLockState {
    /**
     * Must be set before the listener gets any call, because the listener dereferences it without
     * a check.
     */
    public LockCallbackForwarder forwarder;
    public ArrayList items;

    public PendingLockState() {
    }

    public final class PendingActionListener implements LockController.ExtendedLockCallback {
        public boolean awaitingResult;
        public String pendingPath;
        public Set<String> pendingSelection;
        public int pendingPosition;
        public int pendingLimit;
        public String pendingTag;

        public PendingActionListener() {
        }

        @Override
        public final void onPath(String path) {
            if (awaitingResult) {
                awaitingResult = false;
                forwarder.onPendingPath(pendingPath);
            } else if (pendingSelection != null) {
                Set<String> selection = pendingSelection;
                // The stored set is cleared before forwarding, so an onPath made from inside the
                // forwarded call passes straight through.
                pendingSelection = null;
                forwarder.onLockSet(selection, pendingPosition, pendingLimit, pendingTag);
            } else {
                forwarder.onPath(path);
            }
        }

        @Override
        public final void onLockSet(Set<String> set, int i, int mediaCount, String folderName) {
            if (awaitingResult) {
                awaitingResult = false;
                pendingSelection = set;
                pendingPosition = i;
                pendingLimit = mediaCount;
                pendingTag = folderName;
                forwarder.onPendingPath(pendingPath);
            } else {
                forwarder.onLockSet(set, i, mediaCount, folderName);
            }
        }

        @Override
        public final void onProgress(int current, int total) {
            forwarder.onProgress(current, total);
        }

        @Override
        public final void onPendingPath(String pendingPath) {
            awaitingResult = true;
            this.pendingPath = pendingPath;
        }

        @Override
        public final void onPendingPaths(ArrayList pendingPaths) {
            awaitingResult = true;
            // Only the first path is kept; an empty list throws from get(0).
            pendingPath = (String) pendingPaths.get(0);
        }

        @Override
        public final void onDone() {
        }
    }
}
