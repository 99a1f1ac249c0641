package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.os.SystemClock;

import storage.FileWriter;

public final class DCScanTimeoutTask implements Runnable {
    public final DCScanActivity activity;

    public DCScanTimeoutTask(DCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DCScanActivity dCScanActivity = this.activity;
        // Does nothing once waitingForResult has been cleared.
        if (dCScanActivity.waitingForResult) {
            // A finishing or destroyed activity only clears the flag and opens nothing.
            if (dCScanActivity.isFinishing() || dCScanActivity.isDestroyed()) {
                dCScanActivity.waitingForResult = false;
                return;
            }
            SystemClock.elapsedRealtime();
            // If the activity was stopped or is not resumed, the flag stays set and nothing opens.
            if (!dCScanActivity.stoppedWhileWaiting && dCScanActivity.isResumed) {
                dCScanActivity.waitingForResult = false;
                // The flag is stored before the result screen opens.
                FileWriter.put(Boolean.TRUE, "deep_clean_temp_file_unsupported");
                dCScanActivity.openResultScreen();
            }
        }
    }
}
