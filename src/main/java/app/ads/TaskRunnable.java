package app.ads;

import app.ui2.CompositeSource;

import android.os.Bundle;

import c8.U_2;
import c8.h_2;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zzgp;
import com.google.android.gms.measurement.internal.zzhc;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zziv;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zznp;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.MlKitException;
import com.elnerex.spananimation.SpanAnimationController;

import dev.in.common.core.service.DownloadService;

import f8.i_2;
import f8.l_2;

import gallery.hidepictures.photovault.lockgallery.biz.helper.SpanAnimationUtilsKt;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import coroutine.o_2;

/**
 * mode picks the branch in run. primary and secondary are cast to the types that branch expects,
 * so they must match the constructor used.
 */
public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public TaskRunnable(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AdManagerAdView adManagerAdView = (AdManagerAdView) primary;
                AdManagerAdRequest adManagerAdRequest = (AdManagerAdRequest) secondary;
                adManagerAdView.getClass();
                try {
                    adManagerAdView.a.b(adManagerAdRequest.a);
                    return;
                } catch (IllegalStateException e) {
                    // A failed load is reported under the "AdManagerAdView.loadAd" tag and not
                    // rethrown.
                    zzbzd.zza(adManagerAdView.getContext()).zzh(e, "AdManagerAdView.loadAd");
                    return;
                }
            case 1:
                DownloadService outerService = (DownloadService) primary;
                DownloadService downstream = (DownloadService) secondary;
                try {
                    // Steps run in order a, b, c. An exception skips the rest and is only printed.
                    DownloadService.a(downstream, outerService);
                    DownloadService.b(downstream, outerService);
                    DownloadService.c(downstream, outerService);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The message is always sent, even when a step threw, so downstream's handler
                    // hears about it either way.
                    downstream.a.sendEmptyMessage(0);
                }

                return;
            case 2:
                U_2 owner = (U_2) primary;
                h_2 state = (h_2) secondary;

                owner.zzd();
                // When zzab.a() holds, this same runnable is passed to owner.zzl().C, and state is
                // not touched here.
                if (zzab.a()) {
                    owner.zzl().C(this);
                    return;
                } else {
                    // state.c is cleared before state.c() is called, so a second run with no new
                    // nonzero value makes no call.
                    boolean flag = state.c != 0;
                    state.c = 0;
                    if (flag) {
                        state.c();
                    }
                    return;
                }
            case 3:
                zzbz referrerService = (zzbz) primary;
                zzgp action = (zzgp) secondary;
                zzhj service = action.b.a;
                zzhc manager = service.j;
                zzhj.d(manager);
                manager.t();
                zzfw logger = service.i;
                Bundle params = new Bundle();
                params.putString("package_name", action.a);
                try {
                    // A null reply and a thrown exception are both only logged. Neither stops the
                    // steps below.
                    if (referrerService.zza(params) == null) {
                        zzhj.d(logger);
                        logger.g.b("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    zzhj.d(logger);
                    String message = e.getMessage();
                    logger.g.c("Exception occurred while retrieving the Install Referrer", message);
                }
                zzhc checker = action.b.a.j;
                zzhj.d(checker);
                checker.t();
                // This branch never returns normally and always ends in this exception.
                throw new IllegalStateException("Unexpected call on client side");
            case 4:
                zziv client = (zziv) secondary;
                client.t();
                client.x();
                Bundle bundle = (Bundle) primary;
                String name = bundle.getString("name");
                // The "name" key must be present.
                Preconditions.e(name);

                zzhj service1 = (zzhj) client.a;
                // With measurement disabled, the run returns early and raises no exception.
                if (!service1.e()) {
                    client.zzj().o.b("Conditional property not cleared since app measurement is disabled");
                    return;
                }

                zzno propertyFilter = new zzno(0L, null, name, "");

                zzbd timedOut;
                try {
                    zznp utils = client.s();
                    bundle.getString("app_id");
                    timedOut = utils.G(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Missing long keys read as 0, and a missing "active" key reads as false.
                zzae simpleProperty = new zzae(bundle.getString("app_id"), "", propertyFilter, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"),
                        bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), timedOut);
                service1.m().A(simpleProperty);
                return;
            case 5:
                Callable callable = (Callable) primary;
                TaskCompletionSource completionSource = (TaskCompletionSource) secondary;
                Object result;
                try {
                    result = callable.call();
                } catch (MlKitException e) {
                    completionSource.a(e);
                    return;
                } catch (Exception e) {
                    completionSource.a(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e));
                    return;
                }
                completionSource.b(result);
                break;

            case 6:
                i_2 listener = (i_2) secondary;
                Task task;
                try {
                    task = listener.b.d(((Task) primary).m());
                } catch (RuntimeExecutionException e) {
                    // The cause of a RuntimeExecutionException is reported when it is an
                    // Exception. Otherwise the wrapper itself is reported.
                    if (e.getCause() instanceof Exception) {
                        listener.onFailure((Exception) e.getCause());
                    } else {
                        listener.onFailure(e);
                    }
                    return;
                } catch (CancellationException e) {
                    // Cancellation goes to listener.d() rather than onFailure.
                    listener.d();
                    return;
                } catch (Exception e) {
                    listener.onFailure(e);
                    return;
                }

                // A continuation that yields null fails with a NullPointerException instead of
                // chaining.
                if (task == null) {
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }

                // The listener is attached to the continuation task three times, all on
                // TaskExecutors.b.
                l_2 executor = TaskExecutors.b;
                task.g(executor, listener);
                task.e(executor, listener);
                task.a(executor, listener);
                return;

            case 7:
                SpanAnimationUtilsKt.enableScrollingParents((SpanAnimationController) primary, ((FragmentContentBinding) ((ContentFragment) this.secondary).J0()).c);
                break;

            default:
                y3.b_2 tm = (y3.b_2) primary;
                tm.getClass();
                com.android.billingclient.api.a_2 queryResult = com.android.billingclient.api.b_2.k;
                // tm.i runs before tmx.l receives the same queryResult.
                tm.i(o_2.a(24, 4, queryResult));

                ads.glue.AdsCallbackAdapter tmx = (ads.glue.AdsCallbackAdapter) secondary;
                tmx.l(queryResult);
        }
    }

    /**
     * The parameters cross over: tmx becomes primary and tm becomes secondary. sppl is not stored.
     * Mode 8 reaches the default branch.
     */
    public TaskRunnable(ads.glue.AdsCallbackAdapter tm, CompositeSource sppl, y3.b_2 tmx) {
        this.mode = 8;
        this.primary = tmx;
        this.secondary = tm;
    }

    /**
     * The zzgp argument lands in secondary and the zzbz in primary. sameAction is not stored.
     */
    public TaskRunnable(zzgp secondary, zzbz primary, zzgp sameAction) {
        this.mode = 3;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * secondary comes first here, unlike the three-argument constructor. flag is not stored.
     */
    public TaskRunnable(Object secondary, int mode, Object primary, boolean flag) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }
}
