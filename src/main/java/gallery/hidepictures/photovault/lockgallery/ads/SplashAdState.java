/*
 * Process-wide static holder for the activity tied to a splash ad, plus a flag for whether one is
 * showing, which starts false.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.Nullable;

@SuppressLint("StaticFieldLeak")
public final class SplashAdState {
   @Nullable
   public static androidx.fragment.app.FragmentActivity activity;
   public static boolean isShowing = false;
}
