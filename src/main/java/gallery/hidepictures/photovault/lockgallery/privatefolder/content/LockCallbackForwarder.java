/*
 * Adapts LockController.LockCallback onto a LockPathsCallback, forwarding each of the five calls
 * with the same arguments. onPath and onLockSet first clear the shared LockState.locked flag, so
 * the target sees the lock released when it runs. onLockSet also sends a bundle with type "lock"
 * through NorthStarEvents before that.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Bundle;

import analytics.AnalyticsConstants;
import analytics.NorthStarEvents;
import app.support2.LockState;
import gallery.hidepictures.photovault.lockgallery.biz.LockPathsCallback;

import java.util.Set;

public final class LockCallbackForwarder implements LockController.LockCallback {
    /**
     * Held by PendingLockState, whose inner listener feeds this forwarder.
     */
    public final LockPathsCallback callback;

    public LockCallbackForwarder(LockPathsCallback lockPathsCallback) {
        callback = lockPathsCallback;
    }

    @Override
    public final void onPath(String str) {
        LockState.locked = false;
        callback.onPath(str);
    }

    @Override
    public final void onLockSet(Set<String> set, int i, int i2, String str) {
        int i3 = AnalyticsConstants.getEventType();
        Bundle bundle = new Bundle();
        bundle.putString("type", "lock");
        NorthStarEvents.sendEvent(bundle);

        LockState.locked = false;
        callback.onLockSet(set, i, i2, str);
    }

    @Override
    public final void onProgress(int i, int i2) {

        callback.onProgress(i, i2);
    }

    @Override
    public final void onDone() {

        callback.onDone();
    }

    @Override
    public final void onPendingPath(String pendingPath) {

        callback.onPendingPath(pendingPath);
    }
}
