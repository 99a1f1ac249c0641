package gallery.hidepictures.photovault.lockgallery.zl.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.StorageKtKt;

/**
 * The settings the all-files access page reads and writes: the theme it lays out in, and whether
 * the page was shown and opened. The two page flags live in the app's settings file.
 */
public final class AppConfig {
    private final Context context;

    private AppConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppConfig get(Context context) {
        return new AppConfig(context);
    }

    /** Whether the app shows in the dark theme now. */
    public boolean isDarkTheme() {
        return StorageKtKt.isDarkTheme(context);
    }

    public boolean isManagePermissionPageShown() {
        return prefs().getBoolean("manage_permission_page_shown", false);
    }

    public void setManagePermissionPageShown(boolean shown) {
        prefs().edit().putBoolean("manage_permission_page_shown", shown).apply();
    }

    public boolean isManagePermissionPageOpened() {
        return prefs().getBoolean("manage_permission_page_opened", false);
    }

    public void setManagePermissionPageOpened(boolean opened) {
        prefs().edit().putBoolean("manage_permission_page_opened", opened).apply();
    }

    private SharedPreferences prefs() {
        return MediaDatabase.getInstance(context).getPrefs();
    }
}
