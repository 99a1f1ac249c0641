// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, which no registry serves): it loads no ad
// and reports nothing. Loads answer on the main looper with the no-fill error; init reports success.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A native ad. loadAd fills none: the listener hears onError with Pangle's no-fill code. */
public abstract class PAGNativeAd {
    /** Pangle's "no ad" error code. */
    public static final int ERROR_CODE_NO_FILL = 20001;

    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_CODE_NO_FILL, "No fill"));
    }

    public abstract PAGNativeAdData getNativeAdData();

    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                                    List<View> creativeViews, View dislikeView,
                                                    PAGNativeAdInteractionListener listener);
}
