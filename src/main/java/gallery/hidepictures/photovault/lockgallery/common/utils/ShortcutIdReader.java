/*
 * Returns a ShortcutInfo's id by delegating to its getId accessor.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.pm.ShortcutInfo;

public final class ShortcutIdReader {

    public static String getShortcutId(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getId();
    }
}
