// Stand-in for the VK (myTarget) SDK's interstitial ad, which no registry serves: it loads no ad;
// load() reports "no fill" through the listener's onNoAd, and show() shows nothing. Only the
// members the app calls.
package vkads;

import android.content.Context;

import vkerrors.AdError;
import vkerrors.NoFillError;

public class VkInterstitialView {
    public final int slotId;
    public final Context context;
    public InterstitialEventListener listener;

    public VkInterstitialView(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Loads nothing: the listener hears onNoAd. */
    public void load() {
        InterstitialEventListener l = listener;
        if (l != null) {
            l.onNoAd(new NoFillError(), this);
        }
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }

    public interface InterstitialEventListener {
        void onNoAd(AdError error, VkInterstitialView view);

        void onDisplay(VkInterstitialView view);

        void onDismiss(VkInterstitialView view);

        void onClick(VkInterstitialView view);

        void onLoad(VkInterstitialView view);

        void onFailedToShow(VkInterstitialView view);

        void onVideoCompleted(VkInterstitialView view);
    }
}
