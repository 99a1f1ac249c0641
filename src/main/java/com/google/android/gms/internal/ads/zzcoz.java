/*
 * Component created by zzcoy whose constructor derives zza from the parent's zzaG and feeds it
 * into zzb along with other parent providers. zzb creates a zzcpa child builder linked to this
 * component, and zza assembles a zzegs from parent state, zzb and this.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcoz
implements zzego {
    private final zzcoc zzc;
    final zzimd zza;
    final zzimd zzb;
    private final zzcoz zzd = this;

    public zzcoz(zzcoc parentComponent, Context context) {
        this.zzc = parentComponent;
        this.zza = zzehw.zzc(parentComponent.zzaG);
        // zza must be assigned before this line, because zzb takes it as an argument.
        this.zzb = zzeho.zza(parentComponent.zzf, zzfnf.zza(), zzcnw.zza, parentComponent.zzaF, this.zza, parentComponent.zzaH, zzcnt.zza, parentComponent.zzG);
    }

    @Override
    public final zzegu zzb() {
        return new zzcpa(this.zzc, this.zzd, null);
    }

    @Override
    public final zzegs zza() {
        zzcoc parent = this.zzc;
        zzimj serviceProvider = parent.zzp;
        zzcmq contextHolder = parent.zzI();
        zzimd helperProvider = this.zzb;
        // zzb is passed through zzilt.zzc rather than resolved here, and the value from the
        // parent's zzp is cast to zzdyq.
        return zzegt.zza(zzcmx.zzd(parent.zzI()), zzfnl.zzc(), zzfnf.zzc(), zzilt.zzc(helperProvider), zzcnn.zzd(contextHolder), this, (zzdyq) serviceProvider.zzb());
    }
}
