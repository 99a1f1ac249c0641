/*
 * Packs several unrelated jobs into one Runnable, chosen by kind and applied to the target and
 * argument objects given at construction. Kind 0 swaps the filter in field a of the target, 1
 * reports a fixed value and parses entries from it, 2 invokes a stop method by reflection, 3
 * routes a playback request, 4 replays lifecycle callbacks, 5 applies default event parameters,
 * and every other kind answers a session id request. Each case casts target and argument to the
 * types it expects, so a mismatched pair fails with ClassCastException when run. Any throwable
 * that escapes a case is rethrown unchanged.
 */
package dispatch;

import app.actions.EntryRowParser;
import app.compat.RecreatorReflection;
import app.host.PlaybackHost;
import app.misc.DelegatingHolder;
import app.playback.PlaybackRequest;
import app.playback.PlaybackRetryRunnable;
import app.playback.PlaybackRouter;
import app.stats.EventBatch;
import app.stats.EventLogger;
import app.stats.MeasurementScheduler;
import app.stats.MediationParams;
import app.stats.PaintHolder;
import app.stats.TextStickerView;
import app.util2.EventReporter;
import app.util2.SelectionState;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.nonagon.signalgeneration.V_2;
import com.google.android.gms.common.api.internal.p0_2;
import com.google.android.gms.internal.ads.zzgdy;
import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.gms.measurement.internal.zzin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.TreeSet;

public final class MultiTask implements Runnable {
    /**
     * The no-argument constructor fixes this at 5 and leaves target and argument null, so argument
     * must be assigned before run, because both branches of case 5 call methods on it.
     */
    public final int kind;
    public Object target;
    public Object argument;

    public MultiTask() {
        this.kind = 5;
    }

    public MultiTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public MultiTask(Object argument, int kind, Object target, boolean flag) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            Bundle bundle = null;
            // The work done depends on the kind given at construction.
            switch (this.kind) {
                case 0: {
                    // The old filter is destroyed only after the new one is in place, and the new
                    // one is initialized before its programId is selected and it is given the
                    // output size from fields h and i.
                    jp.co.cyberagent.android.gpuimage.b_2 renderer = (jp.co.cyberagent.android.gpuimage.b_2) this.target;
                    BaseFilter oldFilter = renderer.a;
                    renderer.a = (BaseFilter) this.argument;
                    if (oldFilter != null) {
                        oldFilter.destroy();
                    }
                    renderer.a.init();
                    GLES20.glUseProgram(renderer.a.programId);
                    renderer.a.onOutputSizeChanged(renderer.h, renderer.i);
                    break;
                }
                case 1: {
                    // The same fixed value k is reported, wrapped by SelectionState.of with the
                    // codes 24 and 7, and then passed to parseEntries along with a new list.
                    EventReporter eventReporter = (EventReporter) this.argument;
                    eventReporter.getClass();
                    com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.k;
                    eventReporter.report(SelectionState.of(24, 7, result));
                    ArrayList outList = new ArrayList();
                    ((EntryRowParser) this.target).parseEntries(result, outList);
                    break;
                }
                case 2: {
                    try {
                        // target goes in as the first argument and argument is the receiver; the
                        // three-argument stopMethod is preferred, and the two-argument
                        // stopLegacyMethod is used when it is null.
                        Method method = RecreatorReflection.stopMethod;
                        Object token = this.target;
                        Object activityThread = this.argument;
                        if (method != null) {
                            method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            RecreatorReflection.stopLegacyMethod.invoke(activityThread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown, and other runtime exceptions are dropped silently; anything
                        // thrown inside the invoked method arrives wrapped in
                        // InvocationTargetException, so it reaches the logging branch below
                        // instead.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable t) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    }
                    break;
                }
                case 3: {
                    PlaybackHost playbackHost = PlaybackHost.INSTANCE;
                    PlaybackRouter playbackRouter = playbackHost.router;
                    PlaybackRequest playbackRequest = (PlaybackRequest) this.argument;
                    Context context = playbackRequest.context;
                    // When canPlay refuses the request, the package and class are passed to
                    // recordPlayback instead; otherwise a PlaybackRetryRunnable for the request
                    // goes to the target's execute.
                    if (!playbackRouter.canPlay(context, playbackRequest.packageName, playbackRequest.className)) {
                        String packageName = playbackRequest.packageName;
                        String className = playbackRequest.className;
                        playbackHost.router.recordPlayback(context, packageName, className);
                        break;
                    } else {
                        ((zzgdy) this.target).execute(new PlaybackRetryRunnable(playbackRequest, 0));
                        break;
                    }
                }
                case 4: {
                    p0_2 lifecycleFragment = (p0_2) this.target;
                    int state = lifecycleFragment.b;
                    com.google.android.gms.common.api.internal.x_2 callback = (com.google.android.gms.common.api.internal.x_2) this.argument;
                    // Callbacks are replayed cumulatively up to level b, in this order: above 0, c
                    // gets the saved bundle (null when the saved state is null or lacks the key),
                    // from 2 f runs, from 3 d, and from 4 g; e.g. level 3 calls c, f and d.
                    if (state > 0) {
                        Bundle savedState = lifecycleFragment.c;
                        if (savedState != null) {
                            bundle = savedState.getBundle("ConnectionlessLifecycleHelper");
                        }
                        callback.c(bundle);
                    }
                    if (lifecycleFragment.b >= 2) {
                        callback.f();
                    }
                    if (lifecycleFragment.b >= 3) {
                        callback.d();
                    }
                    if (lifecycleFragment.b >= 4) {
                        callback.g();
                        break;
                    }
                    break;
                }
                case 5: {
                    com.google.android.gms.measurement.internal.e_2 measurement = (com.google.android.gms.measurement.internal.e_2) this.argument;
                    Bundle source = (Bundle) this.target;
                    // A null source resets the stored defaults to an empty bundle; otherwise a
                    // snapshot of the current defaults is edited key by key and stored back.
                    if (source != null) {
                        Bundle defaults = measurement.k().defaultParams.snapshot();
                        MediationParams params = (MediationParams) measurement.a;
                        for (String key : source.keySet()) {
                            Object value = source.get(key);
                            // Null, String, Long and Double values are accepted: an invalid name
                            // only logs a warning, null removes the key, and any other value is
                            // stored only when checkValue passes. Values of any other type are
                            // logged as invalid and are also reported with code 27 when
                            // isUnsupportedType holds.
                            if (value == null || (value instanceof String) || (value instanceof Long) || (value instanceof Double)) {
                                if (EventLogger.isInvalidName(key)) {
                                    measurement.zzj().warn.logArg("Invalid default event parameter name. Name", key);
                                } else if (value == null) {
                                    defaults.remove(key);
                                } else if (measurement.l().checkValue(params.config.getConfig(null, false), value, "param", key)) {
                                    measurement.l().putParam(defaults, key, value);
                                }
                            } else {
                                measurement.l();
                                if (EventLogger.isUnsupportedType(value)) {
                                    measurement.l();
                                    EventLogger.reportError(measurement.y, null, 27, null, null, 0);
                                }
                                measurement.zzj().warn.logArgs(key, "Invalid default event parameter type. Name, value", value);
                            }
                        }
                        measurement.l();
                        // The cap is 25, raised to 100 when the feature check passes.
                        int limit = 25;
                        if (params.config.getFeatures().isSupported(201500000)) {
                            limit = 100;
                        }
                        if (defaults.size() > limit) {
                            int count = 0;
                            // Iterating a sorted copy allows removal from defaults inside the loop
                            // and keeps the alphabetically first keys; with 27 keys and a cap of
                            // 25, the last two names in sort order are dropped.
                            for (String name : new TreeSet<>(defaults.keySet())) {
                                count++;
                                if (count > limit) {
                                    defaults.remove(name);
                                }
                            }
                            measurement.l();
                            EventLogger.reportError(measurement.y, null, 26, null, null, 0);
                            measurement.zzj().warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
                        }
                        // The trimmed bundle is stored first; then, after its state and
                        // main-thread checks, the scheduler gets a V_2 built from the current
                        // event batch and the same defaults to run through runOnThread.
                        measurement.k().defaultParams.apply(defaults);
                        MeasurementScheduler scheduler = params.getScheduler();
                        scheduler.checkState();
                        scheduler.assertMainThread();
                        EventBatch eventBatch = scheduler.getEventBatch(false);
                        scheduler.runOnThread(new V_2(scheduler, eventBatch, defaults));
                        break;
                    } else {
                        PaintHolder paintHolder = measurement.k();
                        Bundle emptyDefaults = new Bundle();
                        paintHolder.defaultParams.apply(emptyDefaults);
                        break;
                    }
                }
                default: {
                    // A session id is returned only when analytics storage consent is granted, the
                    // stored session has not expired at the current time, and the stored id is
                    // non-zero; otherwise the callback receives null.
                    com.google.android.gms.measurement.internal.e_2 measurementManagerFutures = (com.google.android.gms.measurement.internal.e_2) this.target;
                    DelegatingHolder holder = measurementManagerFutures.p();
                    Long sessionId;
                    if (!holder.k().getConsent().i(zzin.zza.ANALYTICS_STORAGE)) {
                        holder.zzj().warn.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        PaintHolder paintHolder2 = holder.k();
                        ((MediationParams) holder.a).clock.getClass();
                        if (!paintHolder2.isExpired(System.currentTimeMillis()) && holder.k().sessionIdPref.get() != 0L) {
                            sessionId = holder.k().sessionIdPref.get();
                        } else {
                            sessionId = null;
                        }
                    }
                    MediationParams params = (MediationParams) measurementManagerFutures.a;
                    zzdg callback = (zzdg) this.argument;
                    if (sessionId != null) {
                        EventLogger eventLogger = params.helper;
                        MediationParams.checkInitialized(eventLogger);
                        eventLogger.deliverSessionId(callback, sessionId);
                        break;
                    } else {
                        try {
                            // A RemoteException from this null reply is logged through infoSink
                            // instead of propagating; the deliverSessionId path has no such catch.
                            callback.zza(null);
                            break;
                        } catch (RemoteException e) {
                            TextStickerView textStickerView = params.infoSink;
                            MediationParams.checkStarted(textStickerView);
                            textStickerView.log.logArg("getSessionId failed with exception", e);
                            break;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Passes the original throwable on without wrapping, whether it is checked or not.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
