package com.google.android.gms.ads.internal;

/**
 * Stand-in for zzt, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzt {
    public zzt() {
    }

    public Object A;

    public Object c;

    public Object e;

    public Object g;

    public Object h;

    public Object j;

    public Object k;

    /** Stand-in for the SDK's nested type zzt.D; it holds nothing. */
    public interface D {
    }
}
