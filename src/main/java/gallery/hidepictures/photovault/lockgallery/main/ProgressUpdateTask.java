/*
 * Copies the activity's current progress value into its progress bar; it touches a view, so it
 * must run on the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.main;

public final class ProgressUpdateTask implements Runnable {
    public final CleanBeforeActivity activity;

    public ProgressUpdateTask(CleanBeforeActivity cleanBeforeActivity) {
        this.activity = cleanBeforeActivity;
    }

    @Override
    public final void run() {
        int initialFlag = CleanBeforeActivity.INITIAL_FLAG;
        CleanBeforeActivity cleanBeforeActivity = this.activity;
        cleanBeforeActivity.getBinding().progressBar.setProgress(cleanBeforeActivity.getProgress());
    }
}
