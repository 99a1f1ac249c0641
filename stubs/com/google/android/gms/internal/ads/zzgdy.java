package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for zzgdy, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the SDK's background executor service (a listening executor): it runs what it is given.
 */
public interface zzgdy extends ExecutorService {
}
