/*
 * Passes a list of shortcuts directly to ShortcutManager.addDynamicShortcuts, without checking or
 * changing them first.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutAddUtils {

    public static void addDynamicShortcuts(ShortcutManager shortcutManager, List widgets) {
        shortcutManager.addDynamicShortcuts(widgets);
    }
}
