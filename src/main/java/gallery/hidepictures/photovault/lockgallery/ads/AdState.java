/*
 * Process-wide static holder for one activity reference and a flag telling whether a dialog is
 * showing.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.annotation.SuppressLint;

@SuppressLint("StaticFieldLeak")
public final class AdState {

    public static androidx.fragment.app.FragmentActivity loadingDialog;

    public static boolean dialogShowing;

}
