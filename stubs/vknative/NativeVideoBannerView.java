// Stand-in for the VK (myTarget) SDK's native video ad, which no registry serves: it loads no ad;
// load() reports "no fill" through the listener's onNoAd. Only the members the app calls.
package vknative;

import android.content.Context;
import android.view.View;

import java.util.List;

import nativecontent.PromoBanner;
import sdk.NativeVideoAdModel;
import vkerrors.AdError;
import vkerrors.NoFillError;

public class NativeVideoBannerView {
    public final int slotId;
    public final Context context;
    public final AdParams params = new AdParams();
    public int adChoicesPlacement;
    public NativeVideoBannerListener listener;
    /** The loaded ad; stays null, since no ad is ever loaded. */
    public NativeVideoAdModel model;

    public NativeVideoBannerView(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Loads nothing: the listener hears onNoAd. */
    public void load() {
        NativeVideoBannerListener l = listener;
        if (l != null) {
            l.onNoAd(new NoFillError(), this);
        }
    }

    /** With no ad loaded there is nothing to track clicks or shows for. */
    public void registerView(View view, List<View> clickableViews) {
    }

    public interface NativeVideoBannerListener {
        void onLoad(PromoBanner banner, NativeVideoBannerView ad);

        void onClick(NativeVideoBannerView ad);

        void onNoAd(AdError error, NativeVideoBannerView ad);

        void onShow(NativeVideoBannerView ad);

        void onVideoPlay(NativeVideoBannerView ad);

        void onVideoPause(NativeVideoBannerView ad);

        void onVideoComplete(NativeVideoBannerView ad);
    }
}
