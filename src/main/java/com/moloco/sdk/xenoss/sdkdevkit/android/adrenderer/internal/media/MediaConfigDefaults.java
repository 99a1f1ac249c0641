/*
 * Default media settings: a 512000 chunk size, streaming disabled and a 1.0 second minimum
 * playable duration on timeout.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;

public final class MediaConfigDefaults {
    @NotNull
    public static final MediaConfig DEFAULT = new MediaConfig(512000, false, 1.0d);
}
