package com.google.android.gms.ads.nonagon.signalgeneration;

/**
 * Stand-in for s_2, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class s_2 {
    public Object T;

    public Object U;

    public Object k;

    public Object f1() {
        return null;
    }
}
