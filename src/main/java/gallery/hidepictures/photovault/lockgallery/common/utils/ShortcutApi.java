/*
 * Static pass-throughs to ShortcutManager.getPinnedShortcuts and ShortcutInfo.Builder.setIntent,
 * both of which belong to the launcher-shortcut API added in API 25.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutApi {

    public static List getPinnedShortcuts(ShortcutManager shortcutManager) {
        return shortcutManager.getPinnedShortcuts();
    }

    public static void setShortcutIntent(ShortcutInfo.Builder builder, Intent intent) {
        builder.setIntent(intent);
    }
}
