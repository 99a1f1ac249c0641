package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for zzbdz, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the app-event listener that the ad manager takes. It loads no ad and reports nothing.
 */
public interface zzbdz extends IInterface {
}
