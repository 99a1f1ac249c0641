/*
 * Timeout step for the deep-clean scan that runs only while the activity is still waiting for a
 * result. A finishing or destroyed activity just drops the wait; a resumed one that was not
 * stopped meanwhile records the unsupported flag and opens the result screen; otherwise the wait
 * flag stays set.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;

import storage.FileWriter;

public final class DCScanTimeoutTask implements Runnable {
    public final DCScanActivity activity;

    public DCScanTimeoutTask(DCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DCScanActivity dCScanActivity = this.activity;
        if (dCScanActivity.getWaitingForResult()) {
            // A closing activity must not open a new screen, so the wait is cleared and nothing
            // else happens.
            if (dCScanActivity.isFinishing() || dCScanActivity.isDestroyed()) {
                dCScanActivity.setWaitingForResult(false);
                return;
            }
            SystemClock.elapsedRealtime();
            // If the activity was stopped during the wait or is not in the foreground, nothing
            // happens and waitingForResult stays true.
            if (!dCScanActivity.getStoppedWhileWaiting()
                    && dCScanActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                // The flag is cleared before opening the screen, so a second run of this task
                // finds no pending wait and does not open it again.
                dCScanActivity.setWaitingForResult(false);
                // Stores TRUE under this key before the result screen opens, so it is already set
                // when that screen starts.
                FileWriter.put(Boolean.TRUE, "deep_clean_temp_file_unsupported");
                dCScanActivity.openResultScreen();
            }
        }
    }
}
