/*
 * Sets the activity's progress bar to its current tickCount; ProgressPoster posts this task to the
 * bar's queue, so it runs on that view's thread.
 */
package gallery.hidepictures.photovault.lockgallery.clean;

public final class ProgressSetTask implements Runnable {
    public final CleanBeforeActivity activity;

    public ProgressSetTask(CleanBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int flags = CleanBeforeActivity.flags;
        CleanBeforeActivity cleanBeforeActivity = this.activity;
        cleanBeforeActivity.getBinding().progressBar.setProgress(cleanBeforeActivity.tickCount);
    }
}
