/*
 * Returns a new ShortcutInfo.Builder for the given context and shortcut id, leaving every other
 * field unset.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderUtils {

    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
