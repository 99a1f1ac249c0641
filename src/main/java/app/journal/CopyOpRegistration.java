/*
 * Registers the copy op type in the OpHandlerRegistry when the class is initialized, pairing
 * ModifiedStateCodec with CopyRecoveryHandler under the key "copy" with a display name, then logs
 * the registration.
 */
package app.journal;

import gallery.hidepictures.photovault.lockgallery.content.batch.OpHandlerRegistry;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

public final class CopyOpRegistration {
    // Touching this field triggers the registration below.
    public static final int INIT;

    static {
        INIT = 0;
        ModifiedStateCodec codec = ModifiedStateCodec.INSTANCE;
        CopyRecoveryHandler handler = CopyRecoveryHandler.INSTANCE;
        OpHandlerRegistry.INSTANCE.getHandlers().put("copy",
                new OpHandlerRegistry.OpHandler<>("copy", codec, handler, "复制文件"));
        LogUtils.log("registered opType=copy displayName=复制文件");
    }
}
