/*
 * Passes a list of shortcuts directly to ShortcutManager.updateShortcuts, without checking or
 * changing them first.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutUpdateUtils {

	public static void updateShortcuts(ShortcutManager shortcutManager, List widgets) {
		shortcutManager.updateShortcuts(widgets);
	}
}
