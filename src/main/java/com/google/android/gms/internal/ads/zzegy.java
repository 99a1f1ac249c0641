/*
 * Callback for a future of ParcelFileDescriptor. It delivers the descriptor to a zzbzz callback,
 * or reports a failure converted by zzflf through zzf. A RemoteException from any of these calls
 * is caught and followed by a call to zze.j.
 */
package com.google.android.gms.internal.ads;

import android.os.BaseBundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

final class zzegy implements zzhas {
    final zzcai zza;
    final zzbzz zzb;

    @Override
    public final void zzb(Object obj) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        try {
            // With zzcN enabled the descriptor is delivered together with the request.
            if (((Boolean) com.google.android.gms.ads.internal.client.zzba.e.c.zzd(zzbhv.zzcN)).booleanValue()) {
                // With zzcO also on, BINDER_CALL_START is stamped with the current time just
                // before the binder call. A null zzm bundle skips the stamp, but the call still
                // goes out.
                if (((Boolean) com.google.android.gms.ads.internal.client.zzba.e.c.zzd(zzbhv.zzcO)).booleanValue()) {
                    BaseBundle baseBundle = this.zza.zzm;
                    if (baseBundle != null) {
                        baseBundle.putLong(zzdxz.BINDER_CALL_START.zza(), System.currentTimeMillis());
                    }
                }
                this.zzb.zzg(parcelFileDescriptor, this.zza);
                return;
            }
            // With zzcN off, only the descriptor is sent, through zze.
            this.zzb.zze(parcelFileDescriptor);
        } catch (RemoteException unused) {
            com.google.android.gms.ads.internal.util.zze.j();
        }
    }

    @Override
    public final void zza(Throwable th) {
        try {
            zzbzz parcelCallback = this.zzb;
            com.google.android.gms.ads.internal.client.zze convert = zzflf.zza(th);
            String message = th.getMessage();
            // When zzgta.zzc flags the throwable's message, the converted error's b text replaces
            // it in the reported zzba.
            if (zzgta.zzc(th.getMessage())) {
                message = convert.b;
            }
            parcelCallback.zzf(new com.google.android.gms.ads.internal.util.zzba(message, convert.a));
        } catch (RemoteException unused) {
            com.google.android.gms.ads.internal.util.zze.j();
        }
    }

    public zzegy(zzehn signalsService, zzcai adRequest, zzbzz parcelCallback) {
        this.zza = adRequest;
        this.zzb = parcelCallback;
    }
}
