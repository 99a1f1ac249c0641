/*
 * Main-thread step that FileDeleteTask posts when no file of a non-empty list was deleted; it
 * calls onFailure.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

public final class FailureCallbackRunnable implements Runnable {
    public final FileDeleteTask task;

    public FailureCallbackRunnable(FileDeleteTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.state.callback.onFailure();
    }
}
