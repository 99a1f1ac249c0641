/*
 * Scan-completion callback that counts finished scans and, when the count reaches its target,
 * clears AppState.scanning and zeroes both counters. Kind 0 uses MediaScanHelper's counter and
 * target; any other kind counts MediaUtils.successCount against MediaUtils.failCount.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import state.AppState;
import app.intent.MediaUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int kind;

    public MediaScanCompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.kind) {
            case 0:
                AtomicInteger mScanCounter = MediaScanHelper.scanCounter;
                // Reset happens only on an exact match: with a target of 3, the first two
                // callbacks just count and the third clears the flag.
                if (mScanCounter.incrementAndGet() == MediaScanHelper.scanTarget.get()) {
                    AppState.scanning = false;
                    MediaScanHelper.scanTarget.set(0);
                    mScanCounter.set(0);
                    return;
                }
                break;
            default:
                AtomicInteger mSuccessCount = MediaUtils.successCount;
                if (mSuccessCount.incrementAndGet() == MediaUtils.failCount.get()) {
                    AppState.scanning = false;
                    MediaUtils.failCount.set(0);
                    mSuccessCount.set(0);
                    return;
                }
                break;
        }
    }
}
