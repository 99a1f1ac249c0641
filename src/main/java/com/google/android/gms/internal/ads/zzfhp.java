/*
 * Builder-style contract whose setters return zzfhp for chaining and whose zza produces the zzfhq.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;

public interface zzfhp
{

    public abstract zzfhq zza();

    public abstract zzfhp zzc(String s);

    public abstract zzfhp zzd(Context context);

    public abstract zzfhp zzb(zzr request);
}
