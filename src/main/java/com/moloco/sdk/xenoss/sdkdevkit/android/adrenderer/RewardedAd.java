package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import rewarded.RewardedAdParams;

/**
 * Interface for rendering rewarded ads.
 */
public interface RewardedAd extends AdController<FullscreenCallback, RewardedAdParams> {

}
