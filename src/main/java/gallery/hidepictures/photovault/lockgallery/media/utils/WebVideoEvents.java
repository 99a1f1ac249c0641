package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.content.Context;
import android.os.Bundle;

import analytics.Analytics;

/**
 * Sends the web video player's reports: one event carrying several named values (the page's
 * category, action and label), where the other events carry one.
 */
public final class WebVideoEvents {
    private WebVideoEvents() {
    }

    /**
     * Sends event with keys[i] = values[i] for each pair; a key without a value, or a null value,
     * is left out.
     */
    public static void logEvent(Context context, String event, String[] keys, String[] values) {
        Bundle params = new Bundle();
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            if (keys[i] != null && values[i] != null) {
                params.putString(keys[i], values[i]);
            }
        }
        Analytics.sendBundle(context, event, params);
    }
}
