/*
 * Sets the short label on the given ShortcutInfo.Builder. The builder is changed in place.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.content.pm.ShortcutInfo;

public final class ShortcutLabelUtils {

	public static void setShortLabel(ShortcutInfo.Builder builder, String shortcutShortLabel) {
		builder.setShortLabel(shortcutShortLabel);
	}
}
