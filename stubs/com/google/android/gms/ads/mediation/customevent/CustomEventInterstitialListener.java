// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads.mediation.customevent;

/** What a interstitial custom event reports back; the methods have empty defaults in this stand-in. */
public interface CustomEventInterstitialListener extends CustomEventListener {
    default void onAdLoaded() {}
}
