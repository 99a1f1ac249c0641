/*
 * True when the device runs Android 11 (API R) or later.
 */
package app.util3;

import android.os.Build;

public final class SdkChecks {
   public static final boolean isAndroid11OrLater() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
   }
}
