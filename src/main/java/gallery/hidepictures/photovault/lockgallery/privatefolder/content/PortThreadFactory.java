/*
 * Makes each executor thread with the name "gallery-port-executor" and normal priority 5, running
 * the given runnable.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.util.concurrent.ThreadFactory;

public final class PortThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "gallery-port-executor");
        thread.setPriority(5);
        return thread;

    }
}
