/*
 * Builds and shows the update prompt on the main activity. The positive button stores the version
 * and opens the store through UpdateOpenStoreListener, and the negative one counts a postponement
 * through UpdateLaterListener. Any exception while building or showing is logged rather than
 * thrown.
 */
package app.update;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.util2.JunkScanner;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;

public final class UpdateDialogHelper {
    public static void showUpdateDialog(MainActivity activity, String storeUrl, String title, String message, int updateVersion) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951624);
            // A null or empty title falls back to a built-in string resource.
            if (TextUtils.isEmpty(title)) {
                builder.setTitle(2131886122);
            } else {
                builder.setTitle(title);
            }
            builder.setMessage(message);
            builder.setPositiveButton(2131886123, new UpdateOpenStoreListener(activity, updateVersion, storeUrl));
            builder.setNegativeButton(2131886119, new UpdateLaterListener(activity));
            Dialog dialog = builder.create();
            // Only outside touches are blocked; the dialog stays cancelable otherwise, so the back
            // key can still close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            JunkScanner.getInstance().getClass();
            JunkScanner.logException(e);
        }
    }
}
