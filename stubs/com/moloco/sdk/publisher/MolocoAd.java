package com.moloco.sdk.publisher;

/**
 * Stand-in for MolocoAd, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class MolocoAd {
    public String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }
}
