/*
 * Holds a zzcak response, a JSONObject, a String and a zzfoz, each set once in the constructor
 * from the matching argument.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class zzehi {
    public final String zzc;
    public final zzfoz zzd;
    public final JSONObject zzb;
    public final zzcak zza;

    public zzehi(zzcak adResponse, JSONObject json, String value, String ignored, zzfoz metadata) {
        this.zza = adResponse;
        this.zzb = json;
        this.zzc = value;
        this.zzd = metadata;
    }
}
