// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, which no registry serves): it loads no ad
// and reports nothing. Loads answer on the main looper with the no-fill error; init reports success.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** An app open ad. loadAd fills none: the listener hears onError with Pangle's no-fill code. */
public abstract class PAGAppOpenAd {
    /** Pangle's "no ad" error code. */
    public static final int ERROR_CODE_NO_FILL = 20001;

    public static void loadAd(String slotId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_CODE_NO_FILL, "No fill"));
    }

    public abstract void setAdInteractionListener(PAGAppOpenAdInteractionListener listener);

    public abstract void show(Activity activity);
}
