/*
 * Main-thread step that FileDeleteTask posts when the list was empty, or when at least one file
 * was deleted without a halt; it calls onSuccess.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

public final class SuccessCallbackRunnable implements Runnable {
    public final FileDeleteTask task;

    public SuccessCallbackRunnable(FileDeleteTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.state.callback.onSuccess();
    }
}
