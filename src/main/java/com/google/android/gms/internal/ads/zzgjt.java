/*
 * Event logger whose three overrides forward to zzgeh.zzb with whichever of attempt count,
 * exception and message they have, and return an already completed Task holding true.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class zzgjt extends zzfwh {

    private final zzgeh zzb;

    public zzgjt(Context context, Executor executor, zzgeh logger) {
        super(context, executor, new TaskCompletionSource().a, false);
        this.zzb = logger;
    }

    /**
     * Callers get a Task that is already complete, so they never wait on the logging call.
     */
    private static Task zzh() {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        taskCompletionSource.b(Boolean.TRUE);
        return taskCompletionSource.a;
    }

    @Override
    public final Task zzb(int eventCode, long attemptCount) {
        this.zzb.zzb(eventCode, attemptCount, null, null);
        return zzh();
    }

    @Override
    public final Task zzc(int eventCode, long attemptCount, Exception error) {
        this.zzb.zzb(eventCode, attemptCount, error, null);
        return zzh();
    }

    @Override
    public final Task zze(int eventCode, String message) {
        // A message event has no attempt count, so -1 is passed in its place.
        this.zzb.zzb(eventCode, -1, null, message);
        return zzh();
    }
}
