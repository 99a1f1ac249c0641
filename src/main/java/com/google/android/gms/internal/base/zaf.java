/*
 * Holds one Feature named CLIENT_TELEMETRY at version 1, alone and in a one-element array.
 */
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class zaf
{
    public static final Feature zaa;
    public static final Feature[] zab;
    
    public zaf() {
    }
    
    static {
        zaa = new Feature("CLIENT_TELEMETRY", 1L);
        zab = new Feature[] { zaf.zaa };
    }
}
