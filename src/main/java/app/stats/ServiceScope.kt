package app.stats

import android.content.Context
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzac
import com.google.android.gms.measurement.internal.zzgi
import com.google.android.gms.measurement.internal.zzhp

/**
 * What a measurement component reaches through its host (the Play Services measurement
 * service, zzhw): the context, the clock, the defaults, the logger and the scheduler.
 * DelegatingHolder hands them out from the host it holds.
 */
interface ServiceScope {
    fun zza(): Context
    fun zzb(): Clock
    fun zzd(): zzac
    fun zzj(): zzgi
    fun zzl(): zzhp
}
