package com.google.android.gms.internal.ads;

/**
 * Stand-in for zzici, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzici {
    /** Bytes of the varint encoding of value (1 to 5), as the SDK's protobuf writer sizes a tag. */
    public static int zzF(int value) {
        return (352 - Integer.numberOfLeadingZeros(value) * 9) >>> 6;
    }
}
