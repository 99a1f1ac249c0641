package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for zzbaw, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the preloaded ads that the ad preloader hands out. It loads no ad and reports nothing.
 */
public interface zzbaw extends IInterface {
}
