package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for zzbhj, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the listener paired with an ad delegate. It loads no ad and reports nothing.
 */
public interface zzbhj extends IInterface {
}
