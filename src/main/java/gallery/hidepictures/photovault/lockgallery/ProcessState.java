/*
 * Holds one process-wide AtomicBoolean flag, starting false, shared through a static field.
 */
package gallery.hidepictures.photovault.lockgallery;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProcessState {
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
