/*
 * Registers the unlock op type in the OpHandlerRegistry when the class is initialized, pairing
 * UnlockParamsSerializer with UnlockOpHandler. The registry key and the handler's type string both
 * use the literal "unlock", and the same display name is logged.
 */
package app.journal;

import gallery.hidepictures.photovault.lockgallery.content.batch.OpHandlerRegistry;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import app.recovery.UnlockParamsSerializer;

public final class UnlockOpRegistration {
    // Touching this field triggers the registration below.
    public static final int INIT;

    static {
        INIT = 0;
        UnlockParamsSerializer codec = UnlockParamsSerializer.INSTANCE;
        UnlockOpHandler handler = UnlockOpHandler.INSTANCE;
        OpHandlerRegistry.INSTANCE.getHandlers().put("unlock",
                new OpHandlerRegistry.OpHandler<>("unlock", codec, handler, "解锁文件"));
        LogUtils.log("registered opType=unlock displayName=解锁文件");
    }
}
