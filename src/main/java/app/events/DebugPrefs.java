/*
 * Opens the "debug_prefs" SharedPreferences in private mode (0) and keeps the handle in prefs.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;

public final class DebugPrefs {
    public final SharedPreferences prefs;

    public DebugPrefs(Context context) {
        this.prefs = context.getSharedPreferences("debug_prefs", 0);
    }
}
