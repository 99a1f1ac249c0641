/*
 * Sets the short label on a ShortcutInfo.Builder in place. The builder returned by the call is
 * discarded.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.pm.ShortcutInfo;

public final class ShortcutLabelSetter {
    public static void setShortLabel(ShortcutInfo.Builder builder, String label) {
        builder.setShortLabel(label);
    }
}
