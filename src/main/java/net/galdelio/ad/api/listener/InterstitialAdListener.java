package net.galdelio.ad.api.listener;

/** Told when the shown interstitial is clicked and when it is closed. */
public interface InterstitialAdListener {
    void onInterstitialClicked();

    void onInterstitialDismissed();
}
