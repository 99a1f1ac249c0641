/*
 * Holds one shared, stateless instance, created when the class is loaded.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolder {
    @NotNull
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
