/*
 * Shared static AtomicBoolean, starting false, for atomic check-and-set across threads.
 */
package gallery.hidepictures.photovault.lockgallery;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class StartupFlag {
    @NotNull
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
