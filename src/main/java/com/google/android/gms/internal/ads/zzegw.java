/*
 * Callback for a future of String. On success it passes the string and the stored zzbzr to the
 * zzcaa listener's zze. On failure it converts the throwable with zzflf and reports a zzba built
 * from a message and the converted code through zzf. A RemoteException from either call is caught
 * and followed by a call to zze.j.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

final class zzegw implements zzhas {
    final zzcaa zzb;
    final zzbzr zza;

    @Override
    public final void zzb(Object obj) {
        String str = (String) obj;
        try {
            this.zzb.zze(str, this.zza);
        } catch (RemoteException unused) {
            com.google.android.gms.ads.internal.util.zze.j();
        }
    }

    @Override
    public final void zza(Throwable th) {
        try {
            zzcaa adListener = this.zzb;
            com.google.android.gms.ads.internal.client.zze convert = zzflf.zza(th);
            String message = th.getMessage();
            // When zzgta.zzc flags the throwable's own message, the converted error's b text is
            // sent instead.
            if (zzgta.zzc(th.getMessage())) {
                message = convert.b;
            }
            adListener.zzf(new com.google.android.gms.ads.internal.util.zzba(message, convert.a));
        } catch (RemoteException unused) {
            com.google.android.gms.ads.internal.util.zze.j();
        }
    }

    public zzegw(zzehn signalsService, zzcaa adListener, zzbzr serviceCallback) {
        this.zzb = adListener;
        this.zza = serviceCallback;
    }
}
