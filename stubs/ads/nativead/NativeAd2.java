// Stand-in for the VK (myTarget) SDK's native ad, which no registry serves: it loads no ad; load()
// reports "no fill" through the listener's onNoAd. Only the members the app calls.
package ads.nativead;

import ads.request.AdRequestError;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd2 {
    public final int slotId;
    public final Context context;
    public final Config config = new Config();
    public int adChoicesPosition;
    public NativeAdListener listener;
    /** The engine of the loaded ad; stays null, since no ad is ever loaded. */
    public AdEngine adEngine;

    public NativeAd2(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Loads nothing: the listener hears onNoAd with a "no fill" error. */
    public void load() {
        NativeAdListener l = listener;
        if (l != null) {
            l.onNoAd(new AdRequestError(AdRequestError.NO_FILL, "no fill (VK SDK not present)"), this);
        }
    }

    /** With no ad loaded there is nothing to track clicks or shows for. */
    public void registerView(View view, List<View> clickableViews) {
    }

    public static class Config {
        public int flags;
        public final Options options = new Options();
    }

    public static class Options {
        public int mode;
    }

    public static class AdEngine {
        private final NativeBanner banner;

        public AdEngine(NativeBanner banner) {
            this.banner = banner;
        }

        public NativeBanner getBanner() {
            return banner;
        }
    }

    public interface NativeAdListener {
        void onLoad(NativeBanner banner, NativeAd2 ad);

        void onNoAd(AdRequestError error, NativeAd2 ad);

        void onShow(NativeAd2 ad);

        void onClick(NativeAd2 ad);

        void onVideoPlay(NativeAd2 ad);

        void onVideoPause(NativeAd2 ad);

        void onVideoComplete(NativeAd2 ad);
    }
}
