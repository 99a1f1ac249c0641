/*
 * No-argument Kotlin callback for the PIN screen. On Android 11 or later it closes the activity
 * when storage access is missing; otherwise it does nothing. It always returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

import app.actions.StoragePermissionUtils;
import app.util3.SdkChecks;

public final class PinCodeFinishCallback implements kotlin.jvm.functions.Function0 {
    public final PinCodeActivity activity;

    public PinCodeFinishCallback(PinCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The double negative reads as: Android 11 or later and no storage access.
        if (!(!SdkChecks.isAndroid11OrLater()) && !StoragePermissionUtils.hasStorageAccess()) {
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
