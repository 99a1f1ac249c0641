package app.dispatch2;

import android.opengl.GLES20;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.nonagon.signalgeneration.O_2;
import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.internal.ads.zzbun;
import com.google.android.gms.internal.ads.zzdsj;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.RuntimeExecutionException;

import dev.in.common.core.service.DownloadService;

import coroutine.TaskExecutor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.util.CallbackAdapter;
import app.util2.BillingClientWrapper;
import app.util2.BillingErrors;

import dispatch.BaseFilter;

import messaging.MessengerClient;
import messaging.MessengerRequest;

import app.stats.AppMetadata;
import app.stats.BundleReader;
import app.stats.MeasurementHelper;
import app.stats.MeasurementHolder;
import app.stats.MeasurementService;
import app.stats.MediationParams;

import app.misc.DelegatingHolder;

import worktracking.WorkTracker;
import workspec.WorkInfoHolder;

import kotlin.Unit;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import listener.TaskCallback;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;

import runtime.AdsRuntime;
import runtime.TimingLogger;

import config.RemoteConfig;

import ads.loader.ConfigFetcher;
import ads.loader.NetworkChecker;
import ads.loader.StorageHelper;

/**
 * taskType chooses the branch; arg and extra hold its two inputs, whose classes differ per branch.
 */
public final class MultiTask implements Runnable {

    public final int taskType;

    public Object arg;

    public Object extra;

    /**
     * Type 12 with null fields; arg and extra must be set before run or the cast branch fails.
     */
    public MultiTask() {
        this.taskType = 12;
    }

    public MultiTask(int type, Object arg, Object extra) {
        this.taskType = type;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * The second listener is ignored.
     */
    public MultiTask(BillingClientWrapper client, CallbackAdapter listener, CallbackAdapter unusedListener) {
        this.taskType = 2;
        this.arg = client;
        this.extra = listener;
    }

    /**
     * The logger is ignored; the static logElapsed is used in run.
     */
    public MultiTask(TimingLogger logger, zzdsj event, Long startTime) {
        this.taskType = 4;
        this.arg = event;
        this.extra = startTime;
    }

    /**
     * Note the swap: obj goes to extra and obj2 to arg.
     */
    public MultiTask(Object obj, int i, Object obj2, boolean z) {
        this.taskType = i;
        this.extra = obj;
        this.arg = obj2;
    }

    private final void finishWork() {
        synchronized (((ConstraintTrackingWorker) this.extra).g) {
            // Under the worker lock, a set flag resolves the worker with a fixed result; otherwise
            // it follows the future in arg.
            if (((ConstraintTrackingWorker) this.extra).h) {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.extra;
                ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                worker.i.i(result);
            } else {
                ((ConstraintTrackingWorker) this.extra).i.k((com.google.common.util.concurrent.j_2) this.arg);
            }
        }
    }

    public final void run() {
        switch (this.taskType) {
            case 0:
                LoveBrush2 view = (LoveBrush2) this.arg;
                AdRequestHolder requestHolder = (AdRequestHolder) this.extra;
                try {
                    view.impl.loadAd(requestHolder.request);
                } catch (IllegalStateException e) {
                    zzbun.zza(view.getContext()).zzh(e, "BaseAdView.loadAd");
                }
                return;
            case 1:
                jp.co.cyberagent.android.gpuimage.a_2 renderer = (jp.co.cyberagent.android.gpuimage.a_2) this.extra;
                BaseFilter previousFilter = renderer.a;
                BaseFilter newFilter = (BaseFilter) this.arg;
                renderer.a = newFilter;
                // The old filter is destroyed only when it differs, so setting the same filter
                // twice keeps it alive before init runs again.
                if (!(previousFilter == null || newFilter == previousFilter)) {
                    previousFilter.destroy();
                }
                renderer.a.init();
                GLES20.glUseProgram(renderer.a.program);
                renderer.a.setFrameSize(renderer.g, renderer.h);
                return;
            case 2:
                BillingClientWrapper billingClient = (BillingClientWrapper) this.arg;
                billingClient.getClass();
                com.android.billingclient.api.a_2 billingResult = com.android.billingclient.api.b_2.k;
                // Reports error code 24 with sub-code 4 and then tells the listener the same
                // billing result.
                billingClient.reportError(BillingErrors.create(24, 4, billingResult));
                ((CallbackAdapter) this.extra).onConsumeResponse(billingResult);
                return;
            case 3:
                Future future = (Future) this.arg;
                // Cancels only a still-running future; the timeout callback in extra runs only
                // then and may be null.
                if (!(future.isDone() || future.isCancelled())) {
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.extra;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            case 4:
                AdsRuntime.services.clock.getClass();
                // extra is a start time from elapsedRealtime, so the difference is in
                // milliseconds, e.g. 1500 - 1200 = 300.
                long elapsed = SystemClock.elapsedRealtime() - (Long) this.extra;
                TimingLogger.logElapsed((zzdsj) this.arg, "cld_r", elapsed);
                return;
            case 5:
                MessengerClient messenger = (MessengerClient) this.arg;
                int requestId = ((MessengerRequest) this.extra).id;
                synchronized (messenger) {
                    // Removal and failure happen under the client lock, so a reply arriving
                    // meanwhile cannot also complete this request.
                    MessengerRequest pending = (MessengerRequest) messenger.pending.get(requestId);
                    if (pending != null) {
                        messenger.pending.remove(requestId);
                        pending.fail(new zzt(3, "Timed out waiting for response", null));
                        messenger.purge();
                    }
                }
                return;
            case 6:
                ((O_2) this.arg).b.b.evaluateJavascript((String) this.extra, null);
                return;
            case 7:
                androidx.work.i_2 logger = androidx.work.i_2.c();
                int tag = WorkTracker.tag;
                WorkInfoHolder workInfo = (WorkInfoHolder) this.arg;
                logger.a();
                ((WorkTracker) this.extra).queue.enqueue(workInfo);
                return;
            case 8:
                final TaskExecutor executor = (TaskExecutor) this.arg;
                Unit unit = Unit.INSTANCE;
                ((kotlinx.coroutines.CancellableContinuation) this.extra).resumeUndispatched(executor, unit);
                return;
            case 9:
                DownloadService downloadService = (DownloadService) this.extra;
                DownloadService context = (DownloadService) this.arg;
                try {
                    if (NetworkChecker.isAvailable(context)) {
                        // The attempt time is stored before fetching, so a failed fetch still
                        // counts as a post.
                        RemoteConfig.getPreferences(context).edit().putLong("last_post_time", System.currentTimeMillis()).apply();
                        String fetch = new ConfigFetcher(context).fetch();
                        // An empty body or empty JSON array means no config; the handler gets
                        // message 0 and nothing is stored.
                        if (fetch.equals("") || fetch.equals("[]")) {
                            downloadService.handler.sendEmptyMessage(0);
                            return;
                        }
                        JSONObject jSONObject = new JSONObject(fetch);
                        // an older config than the stored one is ignored
                        if (jSONObject.optInt("version") < RemoteConfig.getPreferences(context).getInt("version", 0)) {
                            downloadService.handler.sendEmptyMessage(0);
                            return;
                        }
                        int optInt = jSONObject.optInt("version");
                        RemoteConfig.getPreferences(context).edit().putInt("version", optInt).apply();
                        // A missing interval is stored as 5.
                        int optInt2 = jSONObject.optInt("update_interval", 5);
                        RemoteConfig.getPreferences(context).edit().putInt("update_interval", optInt2).apply();
                        String optString = jSONObject.optString("textad", "");
                        // These three codes are kept from the last config when the new value is
                        // absent; the self fields below are overwritten, even with "".
                        if (!optString.equals("")) {
                            RemoteConfig.getPreferences(context).edit().putString("textadCode", optString).apply();
                        }
                        String optString2 = jSONObject.optString("update", "");
                        if (!optString2.equals("")) {
                            RemoteConfig.getPreferences(context).edit().putString("updateinfoCode", optString2).apply();
                        }
                        String optString3 = jSONObject.optString("exitad", "");
                        if (!optString3.equals("")) {
                            RemoteConfig.getPreferences(context).edit().putString("exitadCode", optString3).apply();
                        }
                        String optString4 = jSONObject.optString("self_ads", "");
                        RemoteConfig.getPreferences(context).edit().putString("self_ads", optString4).apply();
                        String optString5 = jSONObject.optString("self_spread", "");
                        RemoteConfig.getPreferences(context).edit().putString("self_spread", optString5).apply();
                        String optString6 = jSONObject.optString("extends_data", "");
                        RemoteConfig.getPreferences(context).edit().putString("extends_data", optString6).apply();
                        String cachePath = RemoteConfig.getCachePath(context);
                        if (!TextUtils.isEmpty(cachePath)) {
                            StorageHelper.getInstance().getClass();
                            // free space in megabytes, 100 when it cannot be read
                            float freeMegabytes = 100.0F;
                            try {
                                StatFs fs = new StatFs(cachePath);
                                long blockSizeLong = fs.getBlockSizeLong();
                                // Free bytes to megabytes, e.g. 51200 blocks of 4096 bytes is 200
                                // MB.
                                float measured = fs.getFreeBlocksLong() * blockSizeLong / 1024L / 1024.0F;
                                if (measured > 0.0F) {
                                    freeMegabytes = measured;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // The download thread starts only with more than 20 MB free; every
                            // other path sends message 0.
                            if (freeMegabytes > 20.0F) {
                                new Thread(new com.google.android.gms.ads.nonagon.signalgeneration.g_2(downloadService, 2,
                                        context, false)).start();
                                return;
                            }
                        }
                        downloadService.handler.sendEmptyMessage(0);
                        return;
                    }
                    downloadService.handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    downloadService.handler.sendEmptyMessage(0);
                    e.printStackTrace();
                } catch (Error e) {
                    downloadService.handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
                return;
            case 10:
                finishWork();
                return;
            case 11:
                MeasurementHolder holder = (MeasurementHolder) this.extra;
                holder.measurement.W();
                com.google.android.gms.measurement.internal.h_2 measurement = holder.measurement;
                measurement.zzl().m();
                measurement.X();
                AppMetadata metadata = (AppMetadata) this.arg;
                // The id is checked before the metadata is used.
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(metadata.id);
                measurement.Q(metadata);
                measurement.O(metadata);
                return;
            case 12:
                DelegatingHolder delegatingHolder = (com.google.android.gms.measurement.internal.e_2) this.arg;
                Bundle bundle = delegatingHolder.getPrimaryHelper().storedBundle.read();
                MeasurementHelper helper = ((MediationParams) delegatingHolder.delegate).getHelper();
                // A missing stored bundle becomes an empty one so the reader always gets a bundle.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                helper.ensureInitialized();
                // Must run off the main thread.
                helper.assertNotMainThread();
                AppMetadata appMetadata = helper.getAppMetadata(false);
                helper.runOnService(new BundleReader(helper, (AtomicReference) this.extra, appMetadata, bundle, 0));
                return;
            case 13:
                com.google.android.gms.measurement.internal.e_2 measurementState = (com.google.android.gms.measurement.internal.e_2) this.extra;
                Boolean enabled = (Boolean) this.arg;
                measurementState.B(enabled, true);
                return;
            case 14:
                AppMetadata resetMetadata = (AppMetadata) this.arg;
                MeasurementHelper measurementHelper = (MeasurementHelper) this.extra;
                MeasurementService service = measurementHelper.service;
                // With no service connected only an error is logged and onServiceReset is skipped.
                if (service == null) {
                    measurementHelper.getLogger().error.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        service.resetAppData(resetMetadata);
                    } catch (RemoteException e) {
                        measurementHelper.getLogger().error.logWithCause("Failed to reset data on the service: remote exception", e);
                    }
                    // Runs after a remote failure too, once a service exists.
                    measurementHelper.onServiceReset();
                }
                return;
            case 15:
                final TaskCallback callback = (TaskCallback) this.extra;
                Task next;
                try {
                    next = (Task) ((Continuation) callback.continuation).then((Task) this.arg);
                } catch (RuntimeExecutionException e) {
                    // Unwraps the cause when it is an Exception; an Error cause leaves the wrapper
                    // as the failure.
                    if (e.getCause() instanceof Exception) {
                        callback.source.setException((Exception) e.getCause());
                        return;
                    } else {
                        callback.source.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    callback.source.setException(e);
                    return;
                }
                // A null continuation result fails the chain rather than hanging it.
                if (next == null) {
                    callback.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // Follow-up listeners run on the main thread.
                    Executor scheduler = TaskExecutors.MAIN_THREAD;
                    next.addOnSuccessListener(scheduler, callback);
                    next.addOnFailureListener(scheduler, callback);
                    next.addOnCompleteListener(scheduler, callback);
                }
                return;
            default:
                final TaskCallback successCallback = (TaskCallback) this.extra;
                Task nextTask;
                try {
                    nextTask = ((SuccessContinuation) successCallback.continuation).then(((Task) this.arg).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        successCallback.onFailure((Exception) e.getCause());
                        return;
                    } else {
                        successCallback.onFailure(e);
                        return;
                    }
                } catch (CancellationException e) {
                    successCallback.onCancelled();
                    return;
                } catch (Exception e) {
                    successCallback.onFailure(e);
                    return;
                }
                if (nextTask == null) {
                    successCallback.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    Executor mainScheduler = TaskExecutors.MAIN_THREAD;
                    nextTask.addOnSuccessListener(mainScheduler, successCallback);
                    nextTask.addOnFailureListener(mainScheduler, successCallback);
                    nextTask.addOnCompleteListener(mainScheduler, successCallback);
                }
                return;
        }
    }
}
