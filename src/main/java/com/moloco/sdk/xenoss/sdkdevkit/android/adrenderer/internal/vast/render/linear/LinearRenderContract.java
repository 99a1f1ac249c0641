/*
 * Combines the linear ad listener with Destroyable into one contract that has no members of its
 * own.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable;

public interface LinearRenderContract extends LinearAdListener, Destroyable {
}
