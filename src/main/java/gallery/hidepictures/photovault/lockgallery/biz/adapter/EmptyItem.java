/*
 * Supplies one shared EmptyItem through a static field; with no fields and no equals override,
 * callers can only match it by identity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import org.jetbrains.annotations.NotNull;

public final class EmptyItem {
    @NotNull
    public static final EmptyItem instance = new EmptyItem();
}
