/*
 * Shared Progress with both values 0, used as the default range for a media stream.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import org.jetbrains.annotations.NotNull;

public final class MediaStreamDefaults {
    @NotNull
    public static final MediaStreamStatus.Progress DEFAULT_RANGE = new MediaStreamStatus.Progress(0L, 0L);
}
