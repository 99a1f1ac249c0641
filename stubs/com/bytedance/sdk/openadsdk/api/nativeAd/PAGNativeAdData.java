// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, which no registry serves): it loads no ad
// and reports nothing. Loads answer on the main looper with the no-fill error; init reports success.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

/** The assets of a loaded native ad. */
public interface PAGNativeAdData {
    String getTitle();

    String getDescription();

    String getButtonText();

    PAGImageItem getIcon();

    View getAdLogoView();

    PAGMediaView getMediaView();
}
