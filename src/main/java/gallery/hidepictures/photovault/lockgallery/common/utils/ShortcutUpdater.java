/*
 * Delegates to ShortcutManager.updateShortcuts to push changed ShortcutInfo objects, and reads
 * whether a single ShortcutInfo is enabled.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutUpdater {
    public static void updateShortcuts(ShortcutManager shortcutManager, List list) {
        // The boolean from updateShortcuts, which is false when the call is rate-limited, is
        // dropped.
        shortcutManager.updateShortcuts(list);
    }

    public static boolean isShortcutEnabled(ShortcutInfo shortcutInfo) {
        return shortcutInfo.isEnabled();
    }
}
