/*
 * When called, wraps the k field of measurementService in a new zzr; measurementService must be
 * assigned first.
 */
package app.stats;

import com.google.android.gms.internal.measurement.zzr;

import java.util.concurrent.Callable;

public final class ConfigSnapshotCallable implements Callable {
    public com.google.android.gms.measurement.internal.d_2 measurementService;

    @Override
    public final Object call() {
        return new zzr(this.measurementService.k);
    }
}
