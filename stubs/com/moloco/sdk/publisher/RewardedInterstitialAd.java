package com.moloco.sdk.publisher;

/**
 * Stand-in for the Moloco SDK's rewarded interstitial ad (no registry serves the SDK). The creation
 * callbacks that name it only ever get null with an error: it loads no ad and reports nothing.
 */
public class RewardedInterstitialAd {
}
