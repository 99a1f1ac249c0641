/*
 * Listener whose two callbacks do nothing; the holder is only checked for null and is not kept.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

final class zzcwp implements zzdfc {

public zzcwp(zzcwq holder) {
        Objects.requireNonNull(holder);
    }

    @Override
    public final void zzdP(zzcai event) {
    }

    @Override
    public final void zzdQ(zzfjv error) {
    }
}
