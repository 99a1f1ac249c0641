// Stand-in for the InMobi SDK (com.inmobi, which no registry serves): it loads no ad and reports
// nothing. Loads answer on the main looper with NO_FILL; init reports success (a null error).
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.inmobi.ads.listeners.NativeAdEventListener;

/** A native ad of one placement. load() fills none: the listener hears onAdLoadFailed with NO_FILL. */
public final class InMobiNative {
    private final Context context;
    private final long placementId;
    private NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null");
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public long getPlacementId() { return placementId; }

    public void setListener(NativeAdEventListener listener) { this.listener = listener; }

    public void load() {
        NativeAdEventListener current = listener;
        if (current == null) return;
        new Handler(Looper.getMainLooper()).post(() -> current.onAdLoadFailed(this,
                new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL)));
    }

    public boolean isReady() { return false; }

    /** The view of the ad's media; none, as no ad is loaded. */
    public View getMediaView() { return null; }

    public String getAdTitle() { return null; }

    public String getAdDescription() { return null; }

    public String getAdCtaText() { return null; }

    public String getAdIconUrl() { return null; }

    public String getAdLandingPageUrl() { return null; }

    public float getAdRating() { return 0f; }

    public boolean isVideo() { return false; }

    public void reportAdClickAndOpenLandingPage() {}

    public void pause() {}

    public void resume() {}

    public void destroy() { listener = null; }
}
