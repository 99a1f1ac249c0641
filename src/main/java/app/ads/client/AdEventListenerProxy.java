/*
 * Sends each listener callback through zzdb with its own fixed code, using the parcel from zza;
 * the constructor hands the remote binder and interface token straight to zzayt.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzayt;
import com.google.android.gms.internal.ads.zzayv;

public final class AdEventListenerProxy extends zzayt implements BrokenPathDrawer {

    public AdEventListenerProxy(IBinder remote, String interfaceToken) {
        super(remote, interfaceToken);
    }

    @Override
    public final void zzb() {
        this.zzdb(5, this.zza());
    }

    @Override
    public final void zzc() {
        this.zzdb(3, this.zza());
    }

    @Override
    public final void zzd(MuteThisAdRequest request) {
        // Code 1 is the only call with a payload, the MuteThisAdRequest written in by zzayv.zze;
        // codes 2 to 5 (zzf, zzc, zze, zzb) send only what zza put in the parcel.
        Parcel data = this.zza();
        zzayv.zze(data, request);
        this.zzdb(1, data);
    }

    @Override
    public final void zze() {
        this.zzdb(4, this.zza());
    }

    @Override
    public final void zzf() {
        this.zzdb(2, this.zza());
    }
}
