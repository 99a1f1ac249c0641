// Stand-in for the VK (myTarget) SDK's banner view, which no registry serves: it loads no ad;
// load() reports "no fill" through the listener's onNoAd. Only the members the app calls.
package vkads;

import android.content.Context;
import android.widget.FrameLayout;

import vkerrors.AdError;
import vkerrors.NoFillError;

public class VkBannerView extends FrameLayout {
    private BannerEventListener listener;
    private int slotId;
    private boolean refreshAd;

    public VkBannerView(Context context) {
        super(context);
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setRefreshAd(boolean refreshAd) {
        this.refreshAd = refreshAd;
    }

    public void setListener(BannerEventListener listener) {
        this.listener = listener;
    }

    /** Loads nothing: the listener hears onNoAd. */
    public void load() {
        BannerEventListener l = listener;
        if (l != null) {
            l.onNoAd(new NoFillError(), this);
        }
    }

    public void destroy() {
        listener = null;
    }

    public interface BannerEventListener {
        void onNoAd(AdError error, VkBannerView view);

        void onShow(VkBannerView view);

        void onClick(VkBannerView view);

        void onLoad(VkBannerView view);
    }
}
