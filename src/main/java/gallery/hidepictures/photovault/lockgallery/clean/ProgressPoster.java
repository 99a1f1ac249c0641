/*
 * Posts a ProgressSetTask onto the activity's progress bar, so the bar is updated on that view's
 * thread rather than the caller's.
 */
package gallery.hidepictures.photovault.lockgallery.clean;

public final class ProgressPoster implements Runnable {
    public final CleanBeforeActivity activity;

    public ProgressPoster(CleanBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int flags = CleanBeforeActivity.flags;
        this.activity.getBinding().progressBar.post(new ProgressSetTask(this.activity));
    }
}
