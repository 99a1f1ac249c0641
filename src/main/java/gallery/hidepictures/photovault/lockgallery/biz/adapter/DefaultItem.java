/*
 * Supplies one shared DefaultItem through a static field; the class has no fields and does not
 * override equals, so instances can only be told apart by identity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import org.jetbrains.annotations.NotNull;

public final class DefaultItem {
    @NotNull
    public static final DefaultItem instance = new DefaultItem();
}
