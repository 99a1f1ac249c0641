package shortcuts;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

/** Sets the icon of a shortcut being built (API 25+), as ShortcutLabelUtils sets its label. */
public final class ShortcutIconUtils {

	public static void setIcon(ShortcutInfo.Builder builder, Icon icon) {
		builder.setIcon(icon);
	}
}
