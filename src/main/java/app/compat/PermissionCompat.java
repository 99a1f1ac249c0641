package app.compat;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Permission checks that work on every API level: before Android 6 permissions are granted at
 * install, so no rationale is ever due there.
 */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    /**
     * True when the system would show a rationale for {@code permission}: the user has denied it
     * before without asking never to be asked again. Always false below Android 6.
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
