/*
 * Main-thread step that FileDeleteTask posts when stopOnError halts on a failed delete; it calls
 * onStopped, and currentPath holds the file that failed.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

public final class PendingCallbackRunnable implements Runnable {
    public final FileDeleteTask task;

    public PendingCallbackRunnable(FileDeleteTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.state.callback.onStopped();
    }
}
