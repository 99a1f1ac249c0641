package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for zzbid, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the native ad view options that the ad loader takes. It loads no ad and reports nothing.
 */
public interface zzbid extends IInterface {
}
