/*
 * Counts down a shared CountDownLatch once per completed media scan, so a waiting thread can block
 * until the latch reaches zero.
 */
package app.util5;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

public final class ScanLatchListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CountDownLatch latch;

    public ScanLatchListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        this.latch.countDown();
        if (uri != null) {
            uri.toString();
        }
    }
}
