/*
 * Makes each executor thread with the name "gallery-recovery-executor" at normal priority 5,
 * wrapping the given runnable unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.util.concurrent.ThreadFactory;

public final class RecoveryThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {

        Thread thread = new Thread(runnable, "gallery-recovery-executor");
        thread.setPriority(5);
        return thread;
    }
}
