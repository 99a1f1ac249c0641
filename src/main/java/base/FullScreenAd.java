package base;

import ads.AdSlot;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.callbacks4.SplashAdCallback;

/**
 * The adapter of one ad network's full-screen ad: it loads the ad of an {@link AdSlot} and reports
 * through the listener it was given, as a
 * {@link listeners.InterstitialListeners.InterstitialListener}; once ready it is shown over an
 * activity, and the caller hears whether it was.
 */
public abstract class FullScreenAd {

    /** Drops the loaded ad and its listener, so no late event reaches the caller. */
    public abstract void destroy(Activity activity);

    /** "<adapter>@<unit id>", for the logs. */
    public abstract String getDescription();

    public abstract void load(Activity activity, AdSlot adRequest, AdapterCallbacks.MediationListener listener);

    /** True when an ad has loaded and can be shown. */
    public abstract boolean isReady();

    /** Shows the loaded ad over activity; callback hears whether it was shown. */
    public abstract void show(FragmentActivity activity, SplashAdCallback callback);
}
