package com.google.android.gms.internal.ads;

import android.os.IInterface;


/**
 * Stand-in for zzfbx, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the mediation signal collector that the client API hands back. It loads no ad and reports nothing.
 */
public interface zzfbx extends IInterface {
}
