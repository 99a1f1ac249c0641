package com.google.android.gms.ads.nonagon.signalgeneration;

/**
 * Stand-in for H_2, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class H_2 {
    public Object height() {
        return null;
    }

    public Object set(Object a0, Object a1, Object a2, Object a3) {
        return null;
    }

    public Object width() {
        return null;
    }
}
