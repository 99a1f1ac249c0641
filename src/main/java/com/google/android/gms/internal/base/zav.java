package com.google.android.gms.internal.base;

import feature.TelemetryFeature;

public final class zav
{
    public static final TelemetryFeature zaa;
    public static final TelemetryFeature[] zab;
    
    public zav() {
    }
    
    static {
        // Single feature entry, version 7, also exposed as a one-element array.
        zaa = new TelemetryFeature("moduleinstall", 7L);
        zab = new TelemetryFeature[] { zav.zaa };
    }
}
