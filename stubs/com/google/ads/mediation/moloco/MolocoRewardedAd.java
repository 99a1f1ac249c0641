package com.google.ads.mediation.moloco;

/**
 * Stand-in for MolocoRewardedAd, an obfuscated internal of the AdMob mediation adapter SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class MolocoRewardedAd {
    public static Object a(Object a0, Object a1, Object a2) {
        return null;
    }
}
