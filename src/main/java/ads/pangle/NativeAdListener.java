/*
 * Relays Pangle native ad interaction callbacks to the AdCallback held by a PangleNativeCard,
 * logging each one under the card's name. Clicks and shows reach the callback, while a dismissal
 * is only logged.
 */
package ads.pangle;

import ads.AdInfo;
import ads.click.AdCallback;

import android.content.Context;

import app.logging.CoroutineLauncher;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

public final class NativeAdListener implements PAGNativeAdInteractionListener {

    public final PangleNativeCard adapter;
    public final Context context;

    public NativeAdListener(Context context, PangleNativeCard adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        CoroutineLauncher.getInstance().log(adapter.cardName + ":onAdClicked");
        AdCallback listener = adapter.listener;
        if (listener != null) {
            // The click is described by an AdInfo built from the fixed strings "PG" and "NC" and
            // the card's ad id.
            AdInfo info = new AdInfo("PG", "NC", adapter.adId);
            listener.onAdClick(context, info);
        }
    }

    @Override
    public void onAdDismissed() {
        CoroutineLauncher.getInstance().log(adapter.cardName + ":onAdDismissed");
    }

    @Override
    public void onAdShowed() {
        CoroutineLauncher.getInstance().log(adapter.cardName + ":onAdShowed");
        AdCallback listener = adapter.listener;
        if (listener != null) {
            listener.onAdShow(context);
        }
    }
}
