/*
 * Bundles the VAST render callbacks and Destroyable into one contract type that declares no
 * members of its own.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable;

public interface VastDecoderContract extends
        VastRenderCallbacks,
        Destroyable {
}
