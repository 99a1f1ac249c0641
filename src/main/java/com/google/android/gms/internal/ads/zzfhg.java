/*
 * Extends zzesv to carry one zzr value, set once at construction and read through the public final
 * field zza.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzr;

public final class zzfhg extends zzesv
{

    public zzfhg(zzr request)
    {
        zza = request;
    }

    public final zzr zza;
}
