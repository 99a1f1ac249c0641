package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for zzbia, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the native ads listener that the ad loader takes. It loads no ad and reports nothing.
 */
public interface zzbia extends IInterface {
}
