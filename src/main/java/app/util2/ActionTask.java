/*
 * Runs one of several unrelated deferred actions, selected by the integer type fixed at
 * construction. The subject and argument fields are the action's inputs and are cast to whatever
 * types that case expects. Types 0 to 5 cover billing error reporting, link handling, loading ad
 * preferences into a holder, a measurement app-metadata step, queuing event records, and storing
 * DMA consent settings. Any other type releases a shared resource and completes a task. Passing
 * inputs of the wrong type makes run throw ClassCastException.
 */
package app.util2;

import adsutil.AdsDebug;
import adsutil.LinkRequest;
import adsutil.LinkTask;
import adsutil.PaintHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzgdy;
import com.google.android.gms.internal.mlkit_common.zzma;
import com.google.android.gms.measurement.internal.zzin;

import java.util.List;

import app.stats.EventRecord;
import app.stats.Logger;
import app.stats.AppMetadata;
import app.stats.MeasurementHolder;
import app.stats.MeasurementApp;
import stats.ServiceConnector;
import app.stats.PreferenceStore;
import app.misc.DelegatingHolder;
import app.ads.client.AdsSettings;
import billing.BillingResultListener;
import dispatch.ResetPatternTask;
import adscore.AdsRuntime;
import logging.AdLog;
import refcount.SharedResource;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTask implements Runnable {

    /**
     * Chooses the branch in run; values above 5 all fall to the default branch.
     */
    public final int type;

    /**
     * The meaning and expected type of subject and argument depend entirely on type, and both can
     * be reassigned after construction.
     */
    public Object subject;
    public Object argument;

    public ActionTask(int type, Object subject, Object argument) {
        this.type = type;
        this.subject = subject;
        this.argument = argument;
    }

    /**
     * Same result as the three-argument constructor, but takes argument before type and subject.
     */
    public ActionTask(Object argument, int type, Object subject, boolean flag) {
        this.type = type;
        this.subject = subject;
        this.argument = argument;
    }

    /**
     * Selects type 4 with subject and argument left null, so both must be assigned before run,
     * since queueEventRecords calls methods on the subject.
     */
    public ActionTask() {
        this.type = 4;
    }

    @Override
    public final void run() {
        // The type chosen at construction selects which deferred action runs.
        switch (this.type) {
            case 0:
                reportBillingError((BillingClientWrapper) this.subject, (BillingResultListener) this.argument);
                return;
            case 1:
                AdsRuntime adsRuntime = AdsRuntime.INSTANCE;
                LinkRequest linkRequest = (LinkRequest) this.subject;
                Context context = linkRequest.context;
                String target = linkRequest.target;
                String extra = linkRequest.extra;
                // When canHandle returns false, the link checker handles the request on this
                // thread. Otherwise a LinkTask wrapping the request is submitted to the executor
                // passed as argument.
                if (!adsRuntime.linkChecker.canHandle(context, target, extra)) {
                    adsRuntime.linkChecker.handle(context, target, extra);
                    return;
                } else {
                    ((zzgdy) this.argument).execute(new LinkTask(linkRequest, 0));
                    return;
                }
            case 2:
                PaintHolder paintHolder = (PaintHolder) this.subject;
                Context context2 = (Context) this.argument;
                // Opens the "admob" preferences file in mode 0 (Context.MODE_PRIVATE) before
                // taking the lock, and keeps both the preferences and an editor on the holder.
                SharedPreferences sharedPreferences = context2.getSharedPreferences("admob", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                try {
                    // All fields are loaded under the holder's lock, so code holding the same lock
                    // never sees a half-loaded holder.
                    synchronized (paintHolder.lock) {
                        paintHolder.sharedPreferences = sharedPreferences;
                        paintHolder.editor = edit;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        // Each getter uses the holder's current field as its default, so a key
                        // that is absent leaves that field unchanged.
                        paintHolder.useHttps = paintHolder.sharedPreferences.getBoolean("use_https", paintHolder.useHttps);
                        paintHolder.contentUrlOptedOut = paintHolder.sharedPreferences.getBoolean("content_url_opted_out", paintHolder.contentUrlOptedOut);
                        paintHolder.contentUrlHashes = paintHolder.sharedPreferences.getString("content_url_hashes", paintHolder.contentUrlHashes);
                        paintHolder.gadIdless = paintHolder.sharedPreferences.getBoolean("gad_idless", paintHolder.gadIdless);
                        paintHolder.contentVerticalOptedOut = paintHolder.sharedPreferences.getBoolean("content_vertical_opted_out", paintHolder.contentVerticalOptedOut);
                        paintHolder.contentVerticalHashes = paintHolder.sharedPreferences.getString("content_vertical_hashes", paintHolder.contentVerticalHashes);
                        paintHolder.versionCode = paintHolder.sharedPreferences.getInt("version_code", paintHolder.versionCode);
                        // When both flags are set, app settings are reset to an empty string with
                        // a 0 timestamp. Otherwise they are read from the stored JSON and
                        // last-update time, with the current settings as defaults.
                        if (((Boolean) zzbew.zzg.zze()).booleanValue() && AdsSettings.INSTANCE.flags.zze()) {
                            paintHolder.appSettings = new zzbzm("", 0L);
                        } else {
                            paintHolder.appSettings = new zzbzm(paintHolder.sharedPreferences.getString("app_settings_json", paintHolder.appSettings.zzc()), paintHolder.sharedPreferences.getLong("app_settings_last_update_ms", paintHolder.appSettings.zza()));
                        }
                        paintHolder.appLastBackgroundTimeMs = paintHolder.sharedPreferences.getLong("app_last_background_time_ms", paintHolder.appLastBackgroundTimeMs);
                        paintHolder.requestInSessionCount = paintHolder.sharedPreferences.getInt("request_in_session_count", paintHolder.requestInSessionCount);
                        paintHolder.firstAdReqTimeMs = paintHolder.sharedPreferences.getLong("first_ad_req_time_ms", paintHolder.firstAdReqTimeMs);
                        paintHolder.neverPoolSlots = paintHolder.sharedPreferences.getStringSet("never_pool_slots", paintHolder.neverPoolSlots);
                        paintHolder.displayCutout = paintHolder.sharedPreferences.getString("display_cutout", paintHolder.displayCutout);
                        paintHolder.appMeasurementNpa = paintHolder.sharedPreferences.getInt("app_measurement_npa", paintHolder.appMeasurementNpa);
                        paintHolder.sdAppMeasureNpa = paintHolder.sharedPreferences.getInt("sd_app_measure_npa", paintHolder.sdAppMeasureNpa);
                        paintHolder.sdAppMeasureNpaTs = paintHolder.sharedPreferences.getLong("sd_app_measure_npa_ts", paintHolder.sdAppMeasureNpaTs);
                        paintHolder.inspectorInfo = paintHolder.sharedPreferences.getString("inspector_info", paintHolder.inspectorInfo);
                        paintHolder.linkedDevice = paintHolder.sharedPreferences.getBoolean("linked_device", paintHolder.linkedDevice);
                        paintHolder.linkedAdUnit = paintHolder.sharedPreferences.getString("linked_ad_unit", paintHolder.linkedAdUnit);
                        paintHolder.inspectorUiStorage = paintHolder.sharedPreferences.getString("inspector_ui_storage", paintHolder.inspectorUiStorage);
                        paintHolder.iabTcfTcString = paintHolder.sharedPreferences.getString("IABTCF_TCString", paintHolder.iabTcfTcString);
                        paintHolder.gadHasConsentForCookies = paintHolder.sharedPreferences.getInt("gad_has_consent_for_cookies", paintHolder.gadHasConsentForCookies);
                        try {
                            // A missing key parses the default "{}" to an empty object. Malformed
                            // JSON is logged at level 5 and the previous nativeAdvancedSettings
                            // value is kept.
                            paintHolder.nativeAdvancedSettings = new JSONObject(paintHolder.sharedPreferences.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e2) {
                            int i = AdsDebug.logLevel;
                            AdLog.log(5);
                        }
                        // Runs only after every field above has been assigned, and still inside
                        // the lock.
                        paintHolder.applyLoadedSettings();
                    }
                    return;
                } catch (Throwable th) {
                    AdsRuntime.INSTANCE.exceptionReporter.zzw(th, "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread");
                    AdsDebug.logFailure();
                    return;
                }
            case 3:
                // Calls on the measurement service happen in a fixed order: W, zzl().m, then X,
                // before the metadata is passed to g.
                MeasurementHolder measurementHolder = (MeasurementHolder) this.argument;
                measurementHolder.service.W();
                com.google.android.gms.measurement.internal.h_2 measurement = measurementHolder.service;
                measurement.zzl().m();
                measurement.X();
                AppMetadata appMetadata = (AppMetadata) this.subject;
                // Throws when appId is null or empty, so g never receives metadata without an app
                // id.
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appMetadata.appId);
                measurement.g(appMetadata);
                return;
            case 4:
                queueEventRecords();
                return;
            case 5:
                // The stored DMA consent setting is read first, so the proposed one can be
                // compared against it before anything is written.
                DelegatingHolder delegatingHolder = (com.google.android.gms.measurement.internal.e_2) this.argument;
                PreferenceStore store = delegatingHolder.k();
                store.ensureReady();
                store.ensureReady();
                com.google.android.gms.measurement.internal.b_2 stored = com.google.android.gms.measurement.internal.b_2.b(store.getPreferences().getString("dma_consent_settings", null));
                com.google.android.gms.measurement.internal.b_2 proposed = (com.google.android.gms.measurement.internal.b_2) this.subject;
                // The proposed setting replaces the stored one only when zzin.h accepts its a
                // value against the stored a. Otherwise a warning is logged as a lower-precedence
                // source and nothing is written.
                if (zzin.h(proposed.a, stored.a)) {
                    SharedPreferences.Editor edit2 = store.getPreferences().edit();
                    // Stores the proposed b string under the same key that was read. apply writes
                    // asynchronously, so later reads in this process already see the new value.
                    edit2.putString("dma_consent_settings", proposed.b);
                    edit2.apply();
                    delegatingHolder.zzj().info.log("Setting DMA consent(FE)", proposed);
                    MeasurementApp params = (MeasurementApp) delegatingHolder.host;
                    ServiceConnector connector = params.getServiceConnector();
                    connector.checkOnWorkerThread();
                    connector.checkInitialized();
                    // With no service, or a service whose version code is 241200 or higher, a
                    // ResetPatternTask of kind 6 is posted to the connector. A connected service
                    // at 241199 instead gets refreshConsent(false).
                    if (!connector.hasService() || connector.getPlatformInfo().getVersionCode() >= 241200) {
                        ServiceConnector serviceConnector = params.getServiceConnector();
                        serviceConnector.checkOnWorkerThread();
                        serviceConnector.checkInitialized();
                        ResetPatternTask task = new ResetPatternTask(6);
                        task.target = serviceConnector;
                        serviceConnector.post(task);
                    } else {
                        params.getServiceConnector().refreshConsent(false);
                    }
                } else {
                    Logger logger = delegatingHolder.zzj();
                    logger.warning.log("Lower precedence consent source ignored, proposed source", Integer.valueOf(proposed.a));
                }
                return;
            default:
                releaseAndComplete((SharedResource) this.subject, (TaskCompletionSource) this.argument);
                return;
        }
    }

    private void releaseAndComplete(SharedResource resource, TaskCompletionSource completionCallback) {
        // Only the call that brings the count to exactly 0 releases the resource; a negative count
        // fails the Preconditions.checkState check.
        int decrementAndGet = resource.refCount.decrementAndGet();
        boolean valid = true;
        if (decrementAndGet < 0) {
            valid = false;
        }
        com.google.android.gms.common.internal.Preconditions.checkState(valid);
        if (decrementAndGet == 0) {
            resource.release();
            // active is cleared only after release returns. Example: a count of 2 becomes 1 with
            // no release, while a count of 1 becomes 0, releases the resource and sets active to
            // false.
            resource.active.set(false);
        }
        zzma.zza();
        // The task is completed with null on every call that passes the check, whether or not this
        // call released the resource.
        completionCallback.setResult(null);
    }

    /**
     * On API 30 and above, queues each record from argument unless a timestamp at least as new is
     * already stored for its key, then calls N once after the loop. Below API 30, only m runs.
     */
    private void queueEventRecords() {
        com.google.android.gms.measurement.internal.e_2 service = (com.google.android.gms.measurement.internal.e_2) this.subject;
        service.m();
        if (Build.VERSION.SDK_INT >= 30) {
            SparseArray<Long> timestamps = service.k().getEventTimestamps();
            for (EventRecord eventRecord : (List<EventRecord>) this.argument) {
                // A record is kept when b0_2.h returns false for its key, or when the stored time
                // is older. Example: stored 100 and record 150 adds the record, while stored 100
                // and record 100 skips it.
                if (!androidx.core.view.b0_2.h(timestamps, eventRecord.key) || timestamps.get(eventRecord.key).longValue() < eventRecord.timestamp) {
                    service.I().add(eventRecord);
                }
            }
            service.N();
        }
    }

    private void reportBillingError(final BillingClientWrapper billingClientWrapper, final BillingResultListener listener) {
        // getClass throws NullPointerException for a null wrapper before anything is logged or
        // reported.
        billingClientWrapper.getClass();
        final com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.k;
        // The same fixed result b_2.k is both logged, inside an event built from codes 24 and 3,
        // and delivered to the listener.
        billingClientWrapper.logEvent(BillingErrors.createEvent(24, 3, result));
        listener.onResult(result);
    }

}
