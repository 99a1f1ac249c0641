/*
 * Caches per-key results from the measurement object d_2 in an LRU cache, and builds each entry on
 * a miss from its config map h. An entry is produced only when h holds a config for the key whose
 * zza() is non-zero. After z is called with that config, the value comes from the snapshot of j.
 */
package app.stats;

import android.text.TextUtils;

import androidx.collection.LruCache;
import collection.KeyValueMap;

import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfi;

public final class AppInfoLoader extends LruCache {
    public final com.google.android.gms.measurement.internal.d_2 measurement;

    public AppInfoLoader(com.google.android.gms.measurement.internal.d_2 measurement) {
        // Holds at most 20 entries, each counting as one.
        super(20);
        this.measurement = measurement;
    }

    @Override
    public final Object create(Object obj) {
        String str = (String) obj;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        com.google.android.gms.measurement.internal.d_2 service = this.measurement;
        service.q();
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        if (!TextUtils.isEmpty(str)) {
            KeyValueMap configs = service.h;
            zzfi.zzd config = (zzfi.zzd) configs.get(str);
            if (config != null && config.zza() != 0) {
                if (configs.containsKey(str) && configs.get(str) != null) {
                    service.z(str, (zzfi.zzd) configs.get(str));
                } else {
                    service.K(str);
                }
                return (zzb) service.j.snapshot().get(str);
            }
        }
        // Returning null makes LruCache store nothing, so the next get for this key tries again.
        return null;
    }
}
