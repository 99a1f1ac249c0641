/*
 * Declares a marker interface with no methods for implementers to provide.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface AdMarker {
}
