/*
 * A zzc subclass whose two constructors both pass null to the zzc constructor.
 */
package com.google.android.gms.internal.mlkit_vision_label_common;

final class zzb extends zzc
{
    private zzb() {
        super(null);
    }
    
    public zzb(final zza marker) {
        super(null);
    }
}
