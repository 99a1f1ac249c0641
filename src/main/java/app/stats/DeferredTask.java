/*
 * Callable with three behaviours chosen by kind at construction. Kind 0 wraps an EmailInfo built
 * from context and payload in a zzm named "internal.remoteConfig". Kind 1 queries a holder's
 * measurement store by the app id in payload. Kind 2 applies the data collection decision in
 * context to the report request in payload. A false decision deletes pending report files and
 * returns a completed task; a true one completes the send signal and continues the request's
 * recognitionTask on the core executor.
 */
package app.stats;

import app.actions.ReportSendRequest;
import datacollection.DataCollectionGate;
import handlers.DatabaseTaskHolder;
import persistence.FileCleaner;
import persistence.FileStore;
import com.google.android.gms.tasks.Task;
import tasks.TaskFactory;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzm;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class DeferredTask implements Callable {
    public final int kind;
    public Object context;
    public Object payload;

    /**
     * Leaves context and payload null; the caller must set context to a d_2 and payload to a
     * String before call.
     */
    public DeferredTask() {
        kind = 0;
    }

    /**
     * context holds the data collection decision as a Boolean.
     */
    public DeferredTask(ReportSendRequest payload, Boolean context) {
        kind = 2;
        this.payload = payload;
        this.context = context;
    }

    public DeferredTask(MeasurementHolder context, String payload) {
        kind = 1;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return new zzm("internal.remoteConfig",
                        new EmailInfo((com.google.android.gms.measurement.internal.d_2) context, (String) payload));
            case 1:
                MeasurementHolder h = (MeasurementHolder) context;
                h.service.W();
                MeasurementStore store = h.service.c;
                com.google.android.gms.measurement.internal.h_2.u(store);
                return store.queryByAppId((String) payload);
            default:
                // Every kind other than 0 and 1 takes this branch.
                boolean booleanValue = ((Boolean) context).booleanValue();
                ReportSendRequest request = (ReportSendRequest) payload;
                Task task;
                if (!booleanValue) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    com.google.firebase.crashlytics.internal.common.a_2 core =
                            (com.google.firebase.crashlytics.internal.common.a_2) request.core;
                    // Deletes the files in core.g.b that pass the a_2.r filter, then clears the
                    // reports, priority reports and native reports directories.
                    for (File file : FileStore.listOrEmpty(
                            core.g.b.listFiles(com.google.firebase.crashlytics.internal.common.a_2.r))) {
                        file.delete();
                    }
                    com.google.firebase.crashlytics.internal.common.a_2 core2 =
                            (com.google.firebase.crashlytics.internal.common.a_2) request.core;
                    FileStore fileStore = core2.m.b.b;
                    FileCleaner.deleteAll(FileStore.listOrEmpty(fileStore.reportsDir.listFiles()));
                    FileCleaner.deleteAll(FileStore.listOrEmpty(fileStore.priorityReportsDir.listFiles()));
                    FileCleaner.deleteAll(FileStore.listOrEmpty(fileStore.nativeReportsDir.listFiles()));
                    core2.q.complete(null);
                    // The task is already completed with null, so anything waiting on it proceeds
                    // at once.
                    task = TaskFactory.completed(null);
                } else {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    boolean booleanValue2 = ((Boolean) context).booleanValue();
                    DataCollectionGate gate =
                            ((com.google.firebase.crashlytics.internal.common.a_2) request.core).b;
                    if (booleanValue2) {
                        // The send signal is completed before chaining. The returned task is the
                        // continuation of recognitionTask, run on the ExecutorService e.a through
                        // a DatabaseTaskHolder that receives this callable.
                        gate.sendSignal.complete(null);
                        ExecutorService executorService = (ExecutorService)
                                ((com.google.firebase.crashlytics.internal.common.a_2) request.core).e.a;
                        return ((Task) request.recognitionTask)
                                .continueOnSuccess(executorService, new DatabaseTaskHolder(this, executorService));
                    }
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                return task;
        }
    }
}
