/*
 * Posted to the UI thread after all files are handled. It reads the pending-files flag when it
 * runs, not when it is posted, and calls the completion handler with false and that value, which
 * selects cleanup or finish.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeleteResultNotifier implements Runnable {
    public final DeleteCompletionHandler completionHandler;
    public final AtomicBoolean hasPendingFiles;

    public DeleteResultNotifier(DeleteCompletionHandler completionHandler, AtomicBoolean atomicBoolean) {
        this.completionHandler = completionHandler;
        this.hasPendingFiles = atomicBoolean;
    }

    @Override
    public final void run() {
        this.completionHandler.invoke(Boolean.FALSE, Boolean.valueOf(this.hasPendingFiles.get()));
    }
}
