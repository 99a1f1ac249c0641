/*
 * Shared Callable whose call() only reads MobileVisionBase.e and always returns null, so a task
 * built on it completes with a null result.
 */
package mlkit.preload;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

public final class PreloadTask implements Callable {
    public static final PreloadTask INSTANCE = new PreloadTask();

    public PreloadTask() {
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GmsLogger logger = MobileVisionBase.e;
        return null;
    }
}
