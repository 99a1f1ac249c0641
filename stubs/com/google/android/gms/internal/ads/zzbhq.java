package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for zzbhq, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the banner listener that the ad loader takes. It loads no ad and reports nothing.
 */
public interface zzbhq extends IInterface {
}
