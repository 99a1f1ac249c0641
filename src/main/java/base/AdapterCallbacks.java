package base;

import listeners.BannerListeners;
import listeners.InterstitialListeners;

/**
 * The callback a mediation loader gives an ad adapter's load. An adapter casts it to the listener
 * of its own kind (banner or interstitial), so the one listener hears every kind of event.
 */
public final class AdapterCallbacks {

    private AdapterCallbacks() {
    }

    public interface MediationListener
            extends BannerListeners.BannerListener, InterstitialListeners.InterstitialListener {
    }
}
