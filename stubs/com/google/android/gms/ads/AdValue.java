// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

/** The value an ad earned, given to OnPaidEventListener. */
public final class AdValue {
    public static final int PRECISION_TYPE_UNKNOWN = 0;
    public static final int PRECISION_TYPE_ESTIMATED = 1;
    public static final int PRECISION_TYPE_PUBLISHER_PROVIDED = 2;
    public static final int PRECISION_TYPE_PRECISE = 3;

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    private AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public static AdValue zza(int precisionType, String currencyCode, long valueMicros) {
        return new AdValue(precisionType, currencyCode, valueMicros);
    }

    public int getPrecisionType() { return precisionType; }

    public String getCurrencyCode() { return currencyCode; }

    public long getValueMicros() { return valueMicros; }
}
