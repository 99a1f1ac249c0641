package com.google.android.gms.internal.ads;

/**
 * Stand-in for zzbde, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzbde {
    public static Object zzfi;

    public static Object zzjE;

    public static Object zzkf;

    public static Object zzkg;

    public static Object zzlU;

    public static Object zznx;
}
