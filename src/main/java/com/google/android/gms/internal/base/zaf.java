package com.google.android.gms.internal.base;

import feature.TelemetryFeature;

public final class zaf
{
    public static final TelemetryFeature zaa;
    public static final TelemetryFeature[] zab;
    
    public zaf() {
    }
    
    static {
        // Single feature entry, version 1, also exposed as a one-element array.
        zaa = new TelemetryFeature("CLIENT_TELEMETRY", 1L);
        zab = new TelemetryFeature[] { zaf.zaa };
    }
}
