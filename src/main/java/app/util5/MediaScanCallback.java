/*
 * Counts completed media scans against MediaUtils.expectedScans. When the count reaches that
 * target, it clears AdState.scanInProgress and resets both counters to zero for the next batch.
 */
package app.util5;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.holder.AdState;

import java.util.concurrent.atomic.AtomicInteger;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        AtomicInteger atomicInteger = MediaUtils.completedScans;
        // The check is exact equality, so a completion that arrives after the reset starts the
        // count again from one.
        if (atomicInteger.incrementAndGet() == MediaUtils.expectedScans.get()) {
            AdState.scanInProgress = false;
            MediaUtils.expectedScans.set(0);
            atomicInteger.set(0);
        }
    }
}
