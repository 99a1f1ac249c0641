/*
 * Sets the icon on a ShortcutInfo.Builder in place. The builder returned by setIcon is discarded.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

public final class ShortcutIconSetter {
    public static void setShortcutIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }
}
