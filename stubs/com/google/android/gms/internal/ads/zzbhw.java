package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for zzbhw, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the native custom-format load listener that the ad loader takes. It loads no ad and reports nothing.
 */
public interface zzbhw extends IInterface {
}
