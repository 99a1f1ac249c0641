// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER(0), INTERSTITIAL(1), REWARDED(2), REWARDED_INTERSTITIAL(3), NATIVE(4), APP_OPEN_AD(6);

    private final int value;

    AdFormat(int value) { this.value = value; }

    public int getValue() { return value; }

    public static AdFormat getAdFormat(int value) {
        for (AdFormat format : values()) {
            if (format.value == value) return format;
        }
        return null;
    }
}
