/*
 * Error of code 3 with a fixed text; the message argument goes unused.
 */
package com.google.android.gms.internal.ads;

public final class zzenq extends zzeom {
    public zzenq(String message) {
        super(3, "Unable to instantiate mediation adapter class.");
    }
}
