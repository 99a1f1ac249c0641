/*
 * Shared failure callback that logs a model preload error, with the exception, under the
 * MobileVisionBase tag. It logs only when Log.isLoggable passes for the logger's a field at ERROR
 * level (6).
 */
package mlkit.preload;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import tasks.FailureCallback;

public final class PreloadFailureListener implements FailureCallback {
    public static final PreloadFailureListener INSTANCE = new PreloadFailureListener();

    public PreloadFailureListener() {
    }

    @Override // tasks.FailureCallback
    public final void onFailure(Exception exc) {
        GmsLogger logger = MobileVisionBase.e;
        if (Log.isLoggable(logger.a, 6)) {
            // A non-null b field is prefixed to the message.
            String str = logger.b;
            Log.e("MobileVisionBase",
                    str != null ? str.concat("Error preloading model resource") : "Error preloading model resource", exc);
        }
    }

}
