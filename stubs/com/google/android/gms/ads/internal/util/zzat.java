package com.google.android.gms.ads.internal.util;

/**
 * Stand-in for zzat, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzat {
    public Object a;

    public Object d;

    public Object e;

    public Object f;
}
