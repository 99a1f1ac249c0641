/*
 * Abstract type with seven abstract accessors, each returning a different type, and no state or
 * logic of its own.
 */
package com.google.android.gms.internal.ads;

public abstract class zzcwz {

public abstract zzdcv zza();

    public abstract zzddd zzb();

    public abstract zzdbu zzc();

    public abstract zzdco zzd();

    public abstract zzdkf zze();

    public abstract zzeqb zzf();

    public abstract zzepv zzg();
}
