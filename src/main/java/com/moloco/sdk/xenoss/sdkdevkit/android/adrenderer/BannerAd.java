package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Interface for rendering display ads.
 */
public interface BannerAd extends AdController<AdEventListener, RenderRequest> {

}
