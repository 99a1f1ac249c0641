// Stand-in for play-services-measurement internal flag getters (zzmz, zznk, zznq, zznr, zzpa, zzpg,
// zzps of com.google.android.gms.internal.measurement) from another SDK version; the served 22.1.0
// holds classes of those names under other shapes. Each getter answers as the SDK does when no
// flag was fetched: 0L for a number, false for a switch.
package measurement.flags

object zzmz {
    @JvmStatic fun zzaf(): Long = 0L
    @JvmStatic fun zzal(): Long = 0L
    @JvmStatic fun zzaq(): Long = 0L
    @JvmStatic fun zzat(): Long = 0L
}

object zznk {
    @JvmStatic fun zzc(): Boolean = false
}

object zznq {
    @JvmStatic fun zzb(): Boolean = false
}

object zznr {
    @JvmStatic fun zzb(): Boolean = false
}

object zzpa {
    @JvmStatic fun zzb(): Boolean = false
}

object zzpg {
    @JvmStatic fun zzh(): Boolean = false
}

object zzps {
    @JvmStatic fun zzb(): Boolean = false
}
