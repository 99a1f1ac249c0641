package com.google.android.gms.internal.ads;

import android.os.IInterface;


/**
 * Stand-in for zzble, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the H5 ad event listener. It loads no ad and reports nothing.
 */
public interface zzble extends IInterface {
}
