/*
 * Pushes a progress-bar refresh onto the bar's own message queue, so the update runs on the UI
 * thread.
 */
package gallery.hidepictures.photovault.lockgallery.main;

public final class ProgressPostTask implements Runnable {
    public final CleanBeforeActivity activity;

    public ProgressPostTask(CleanBeforeActivity cleanBeforeActivity) {
        this.activity = cleanBeforeActivity;
    }

    @Override
    public final void run() {
        int initialFlag = CleanBeforeActivity.INITIAL_FLAG;
        CleanBeforeActivity cleanBeforeActivity = this.activity;
        // The activity's progress value is read when ProgressUpdateTask runs, not when it is
        // posted here.
        cleanBeforeActivity.getBinding().progressBar.post(new ProgressUpdateTask(cleanBeforeActivity));
    }
}
