/*
 * Counts down a shared latch once per finished media scan, so a thread waiting on it wakes after
 * as many scans as the latch was created with.
 */
package app.intent;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CountDownLatch latch;

    public ScanCompletedListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        this.latch.countDown();
        if (uri != null) {
            uri.toString();
        }
    }
}
