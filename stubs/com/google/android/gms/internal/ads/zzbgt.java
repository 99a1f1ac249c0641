package com.google.android.gms.internal.ads;

import android.os.IInterface;


/**
 * Stand-in for zzbgt, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the ad correlator that the client API creates. It loads no ad and reports nothing.
 */
public interface zzbgt extends IInterface {
}
