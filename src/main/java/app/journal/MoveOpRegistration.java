/*
 * Registers the move op type in the OpHandlerRegistry when the class is initialized, pairing
 * TimestampCodec with MoveRecoveryHandler under the key "move" with a display name, then logs the
 * registration.
 */
package app.journal;

import gallery.hidepictures.photovault.lockgallery.content.batch.OpHandlerRegistry;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

public final class MoveOpRegistration {
    // Touching this field triggers the registration below.
    public static final int INIT;

    static {
        INIT = 0;
        TimestampCodec codec = TimestampCodec.INSTANCE;
        MoveRecoveryHandler handler = MoveRecoveryHandler.INSTANCE;
        OpHandlerRegistry.INSTANCE.getHandlers().put("move",
                new OpHandlerRegistry.OpHandler<>("move", codec, handler, "移动文件"));
        LogUtils.log("registered opType=move displayName=移动文件");
    }
}
