/*
 * Supplies one shared ScanTask through a static field; having no fields or equals override, it is
 * matched only by identity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import org.jetbrains.annotations.NotNull;

public final class ScanTask {
    @NotNull
    public static final ScanTask instance = new ScanTask();
}
