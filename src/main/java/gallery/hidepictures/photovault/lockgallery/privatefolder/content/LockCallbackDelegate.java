/*
 * Wraps a LockController.LockCallback and forwards every call to it unchanged. Before forwarding
 * onPath and onLockSet it clears the shared LockState.locked flag, so the wrapped callback already
 * sees the lock released when it runs. onLockSet also sends a bundle with type "lock" through
 * NorthStarEvents first.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Bundle;

import analytics.AnalyticsConstants;
import analytics.NorthStarEvents;
import app.support2.LockState;

import java.util.Set;

public final class LockCallbackDelegate implements LockController.LockCallback {
    public final LockController.LockCallback callback;

    public LockCallbackDelegate(LockController.LockCallback lockCallback) {
        callback = lockCallback;
    }

    @Override
    public final void onPath(String path) {
        LockState.locked = false;
        callback.onPath(path);
    }

    @Override
    public final void onLockSet(Set<String> set, int i, int mediaCount, String folderName) {
        int i1 = AnalyticsConstants.getEventType();
        Bundle bundle = new Bundle();
        bundle.putString("type", "lock");
        NorthStarEvents.sendEvent(bundle);

        LockState.locked = false;
        callback.onLockSet(set, i, mediaCount, folderName);
    }

    @Override
    public final void onProgress(int current, int total) {
        callback.onProgress(current, total);
    }

    @Override
    public final void onDone() {
        // LockTask.startLock calls this as soon as a lock starts, before any work is queued.
        callback.onDone();
    }

    @Override
    public final void onPendingPath(String pendingPath) {
        callback.onPendingPath(pendingPath);
    }
}
