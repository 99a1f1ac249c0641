package com.google.android.gms.internal.ads;

import android.os.IInterface;


/**
 * Stand-in for zzbpq, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the adapter-creator binder interface (IAdapterCreator) that the client API's factories take. It loads no ad and reports nothing.
 */
public interface zzbpq extends IInterface {
}
