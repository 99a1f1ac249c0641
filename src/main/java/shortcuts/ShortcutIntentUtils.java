package shortcuts;

import android.content.Intent;
import android.content.pm.ShortcutInfo;

/**
 * Sets the intent a shortcut being built launches (API 25+). The intent needs an action, or the
 * builder rejects it.
 */
public final class ShortcutIntentUtils {

	public static void setIntent(ShortcutInfo.Builder builder, Intent intent) {
		builder.setIntent(intent);
	}
}
