// Stand-in for the VK (myTarget) SDK's native banner ad, which no registry serves: it loads no ad;
// load() reports "no fill" through the listener's onNoAd. Only the members the app calls.
package vknative;

import android.content.Context;
import android.view.View;

import java.util.List;

import nativecontent.AdContent;
import sdk.NativeAdModel;
import vkerrors.AdError;
import vkerrors.NoFillError;

public class NativeBannerView {
    public final int slotId;
    public final Context context;
    public final AdParams params = new AdParams();
    public int adChoicesPlacement;
    public NativeBannerListener listener;
    /** The loaded ad; stays null, since no ad is ever loaded. */
    public NativeAdModel model;

    public NativeBannerView(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Loads nothing: the listener hears onNoAd. */
    public void load() {
        NativeBannerListener l = listener;
        if (l != null) {
            l.onNoAd(new NoFillError());
        }
    }

    /** With no ad loaded there is nothing to track clicks or shows for. */
    public void registerView(View view, List<View> clickableViews) {
    }

    public interface NativeBannerListener {
        void onClick();

        void onLoad(AdContent content);

        void onNoAd(AdError error);

        void onShow();
    }
}
