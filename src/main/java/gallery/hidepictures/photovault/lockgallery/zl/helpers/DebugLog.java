package gallery.hidepictures.photovault.lockgallery.zl.helpers;

import android.content.Context;

import app.events.Analytics;

/**
 * Page events of the zl screens: each is sent under its page category with "action" = value, as
 * the other screens send theirs through Analytics.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(Context context, String category, String value) {
        Analytics.log(context, category, "action", value);
    }
}
