/*
 * Carries one progress value and, when run, sets it on the migration screen's progress bar.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

public final class MigrateProgressRunnable implements Runnable {
    public final PrivateMigrateProgressActivity activity;
    public final int progress;

    public MigrateProgressRunnable(PrivateMigrateProgressActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.progressBar.setProgress(progress);
    }
}
