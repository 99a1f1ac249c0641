/*
 * Helpers for runtime permissions: deciding whether to show a rationale for an Activity, AndroidX
 * Fragment or platform Fragment, plus the two external-storage permissions as a shared array.
 */
package app.util3;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.compat.PermissionCompat;

public final class PermissionUtils {

    public static boolean shouldShowRationale(@NonNull final Object object, @NonNull final String permission) {
        final boolean result;
        if (object instanceof android.app.Activity) {
            result = PermissionCompat.shouldShowRequestPermissionRationale((android.app.Activity) object, permission);
        } else if (object instanceof androidx.fragment.app.Fragment) {
            final androidx.fragment.app.FragmentActivity host = ((Fragment) object).getActivity();
            // A support fragment not attached to an activity has no host, so the answer is false
            // instead of a crash.
            result = host != null && PermissionCompat.shouldShowRequestPermissionRationale(host, permission);
        } else if (object instanceof android.app.Fragment) {
            result = ((android.app.Fragment) object).shouldShowRequestPermissionRationale(permission);
        } else {
            // Any other object type is a caller error.
            throw new IllegalArgumentException("Object was neither an Activity nor a Fragment.");
        }
        return result;
    }

    /*==============================================  存储权限  ================================================*/
    public static final String[] storagePermissions =
            new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    public static final ArrayList<String> shownRationales = new ArrayList<>();

}
