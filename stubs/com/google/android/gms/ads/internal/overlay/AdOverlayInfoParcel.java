package com.google.android.gms.ads.internal.overlay;

/**
 * Stand-in for AdOverlayInfoParcel, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class AdOverlayInfoParcel {
    public Object a;

    public Object b;

    public Object c;

    public Object d;

    public Object i;

    public Object k;

    public Object m;

    public Object s;

    public Object y;
}
