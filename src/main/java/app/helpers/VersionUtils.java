/*
 * Reports whether the device runs API level 30 (Android 11) or newer.
 */
package app.helpers;

import android.os.Build;

public final class VersionUtils {

    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
