/*
 * Decides whether to show a permission rationale for a caller given as an Activity, an AndroidX
 * Fragment or a framework Fragment, and lists the two storage permissions.
 */
package app.helpers;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionHelper {
    public static final String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static final ArrayList<String> pendingPermissions = new ArrayList<>();

    public static boolean shouldShowRationale(Object object, String permission) {
        if (object instanceof android.app.Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((android.app.Activity) object, permission);
        }

        if (object instanceof androidx.fragment.app.Fragment) {
            Fragment fragment = (Fragment) object;
            androidx.fragment.app.FragmentActivity host = fragment.getActivity();
            // A Fragment not attached to an Activity has no host, so the answer is false rather
            // than an exception.
            if (host != null) {
                return ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
            }
            return false;
        }

        // Any other object type is rejected, including null.
        if (!(object instanceof android.app.Fragment)) {
            throw new IllegalArgumentException("Object was neither an Activity nor a Fragment.");
        }

        return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(permission);
    }
}
