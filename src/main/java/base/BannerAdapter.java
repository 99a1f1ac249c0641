package base;

import ads.AdSlot;

import android.app.Activity;

/**
 * The adapter of one ad network's banner (plain or native): it loads the ad of an {@link AdSlot}
 * (whose payload is the network's unit id) and reports through the listener it was given, as a
 * {@link listeners.BannerListeners.BannerListener}; destroy drops the loaded ad.
 */
public abstract class BannerAdapter {

    /** Drops the loaded ad and its listener, so no late event reaches the caller. */
    public abstract void destroy(Activity activity);

    /** "<adapter>@<unit id>", for the logs. */
    public abstract String getDescription();

    public abstract void load(Activity activity, AdSlot adRequest, AdapterCallbacks.MediationListener listener);
}
