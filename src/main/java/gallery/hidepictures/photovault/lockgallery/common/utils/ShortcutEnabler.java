/*
 * Hands a list of shortcut ids directly to ShortcutManager.enableShortcuts, which turns previously
 * disabled shortcuts back on.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.pm.ShortcutManager;

import java.util.ArrayList;

public final class ShortcutEnabler {
    public static void enableShortcuts(ShortcutManager shortcutManager, ArrayList arrayList) {
        shortcutManager.enableShortcuts(arrayList);
    }
}
