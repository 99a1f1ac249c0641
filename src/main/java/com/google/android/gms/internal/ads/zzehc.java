/*
 * Singleton pass-through that sends the label "Ad request signals:" and the JSON, printed with an
 * indent of two, to zze.i. It then returns the same object unchanged.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

final class zzehc implements zzfnp {
    static final zzehc zza = new zzehc();

    @Override
    public final Object zza(Object obj) throws JSONException {
        JSONObject json = (JSONObject) obj;
        com.google.android.gms.ads.internal.util.zze.i("Ad request signals:");
        com.google.android.gms.ads.internal.util.zze.i(json.toString(2));
        return json;
    }

    private zzehc() {
    }
}
