package com.google.android.gms.internal.ads;


/**
 * Stand-in for zzbpm, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the SDK's own adapter creator, handed to the client API; it creates no adapter. It loads no ad and reports nothing.
 */
public class zzbpm extends zzbpp {
    public zzbpm() {
    }
}
