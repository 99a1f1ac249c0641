/*
 * Gives every thread it makes the fixed name gallery-clean-invalid, which shows in thread dumps
 * and logs.
 */
package gallery.hidepictures.photovault.lockgallery.data;

import java.util.concurrent.ThreadFactory;

public final class CleanThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "gallery-clean-invalid");
    }

}
