package app.work.ops;

import analytics.EventReceiver;
import breadcrumb.BreadcrumbReceiver;
import crash.OriginEventReceiver;
import crash.StoryTitleFormatter;
import stacktrace.MiddleOutTrimmer;
import stats.BreadcrumbClickListener;
import app.stats.ConfigFlags;
import app.stats.EventRecord;
import app.stats.LogEntry;
import app.stats.Logger;
import app.stats.MeasurementApp;
import util2.BillingLogSink;
import util2.ClickListener2;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.google.android.gms.measurement.internal.e_2;
import com.google.common.util.concurrent.f_2;

import gallery.hidepictures.photovault.lockgallery.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty;

/**
 * Holds several unrelated roles in one class. Each method casts first and second to the types its
 * role needs, so calling a method from a different role fails with ClassCastException.
 */
public final class AppContext implements StoryTitleFormatter, ClickListener2, f_2 {

    public static AppContext instance;
    public static App application;

    // What these hold depends on the role this instance is used for.
    public Object first;
    public Object second;

    /**
     * Any value of i other than 10 puts two FilterProperty objects in first and second. The value
     * 10 puts an empty HashMap in first, which getCachedMap needs.
     */
    public AppContext(int i) {
        switch (i) {
            case 10:
                this.first = new HashMap();
                return;
            default:
                this.first = new FilterProperty();
                this.second = new FilterProperty();
                return;
        }
    }

    /**
     * Success callback for trigger URI registration. Expects second to be an e_2 and first to be
     * an EventRecord. Flag i is cleared on both paths.
     */
    @Override // com.google.common.util.concurrent.f_2
    public void a() {
        e_2 measurement = (e_2) this.second;
        measurement.m();
        boolean enabled = ((MeasurementApp) measurement.a).config.isEnabled(null, ConfigFlags.TRIGGER_URI_RETRY);
        EventRecord eventRecord = (EventRecord) this.first;
        String uri = eventRecord.uri;
        // With the retry flag on, the event's timestamp is stored under its source. The backoff j
        // is reset to 1, so the next failure waits one second again.
        if (enabled) {
            SparseArray timestamps = measurement.k().getTriggerTimestamps();
            timestamps.put(eventRecord.source, eventRecord.timestamp);
            measurement.k().setTriggerTimestamps(timestamps);
            measurement.i = false;
            measurement.j = 1;
            measurement.zzj().debug.log("Successfully registered trigger URI", uri);
            measurement.N();
            return;
        }
        measurement.i = false;
        measurement.N();
        measurement.zzj().debug.log("registerTriggerAsync ran. uri", uri);
    }

    public void clear() {
        this.first = null;
        this.second = null;
    }

    /**
     * Returns the ids of work specs that depend on the given prerequisite. A null id binds SQL
     * NULL, which "=" never matches, so the list is empty.
     */
    public ArrayList getDependentWorkIds(String str) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        android.database.Cursor cursor;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.b();
        cursor = DBUtil.query(workDatabase_Impl, query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Arrays of at most 1024 frames are returned unchanged. Longer ones go through strategies[0]
     * from first, then through the MiddleOutTrimmer in second if they still exceed 1024.
     */
    @Override // crash.StoryTitleFormatter
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StoryTitleFormatter[] strategies = (StoryTitleFormatter[]) this.first;
        StackTraceElement[] stackTraceElementArrTrimStackTrace = stackTraceElementArr;
        // Runs at most once, so first must hold at least one strategy.
        for (int i = 0; i < 1; i++) {
            StoryTitleFormatter storyTitleFormatter = strategies[i];
            if (stackTraceElementArrTrimStackTrace.length <= 1024) {
                break;
            }
            stackTraceElementArrTrimStackTrace = storyTitleFormatter.trimStackTrace(stackTraceElementArr);
        }
        if (stackTraceElementArrTrimStackTrace.length <= 1024) {
            return stackTraceElementArrTrimStackTrace;
        }
        return ((MiddleOutTrimmer) this.second).trimStackTrace(stackTraceElementArrTrimStackTrace);
    }

    /**
     * The unmodifiable copy is built on the first call and then reused, so later changes to the
     * HashMap in first are not visible. Synchronized so that only one copy is ever built.
     */
    public synchronized Map getCachedMap() {
        if (((Map) this.second) == null) {
            this.second = Collections.unmodifiableMap(new HashMap((HashMap) this.first));
        }
        return (Map) this.second;
    }

    /**
     * A work spec with no dependency rows counts 0, so this returns true. An empty cursor returns
     * false.
     */
    public boolean hasNoUnfinishedPrerequisites(String str) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        android.database.Cursor cursor;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.b();
        boolean z = false;
        cursor = DBUtil.query(workDatabase_Impl, query, false);
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                z = true;
            }
            return z;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * A null event is ignored. Any failure while building or sending the entry is caught and
     * logged, so billing logging never throws to the caller.
     */
    public void logBillingFlow(zzga zzgaVar) {
        if (zzgaVar == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.first);
            builder.zzl(zzgaVar);
            BillingLogSink sink = (BillingLogSink) this.second;
            sink.log((zzhe) builder.zzf());
        } catch (Throwable th) {
            zzb.zzl("BillingLogger", "Unable to log.", th);
        }
    }

    public void logBillingRequest(zzge zzgeVar) {
        if (zzgeVar == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.first);
            builder.zzm(zzgeVar);
            BillingLogSink sink = (BillingLogSink) this.second;
            sink.log((zzhe) builder.zzf());
        } catch (Throwable th) {
            zzb.zzl("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Failure callback. With the retry flag off, it only logs. With the flag on, the event is
     * queued again and retried after j seconds, with j doubling each time: 1, 2, 4 and so on up to
     * 64.
     */
    @Override // com.google.common.util.concurrent.f_2
    public void b(Throwable th) {
        e_2 measurement = (e_2) this.second;
        measurement.m();
        measurement.i = false;
        MeasurementApp app = (MeasurementApp) measurement.a;
        if (!app.config.isEnabled(null, ConfigFlags.TRIGGER_URI_RETRY)) {
            measurement.N();
            measurement.zzj().error.log("registerTriggerAsync failed with throwable", th);
            return;
        }
        measurement.I().add((EventRecord) this.first);
        // After the 64-second retry, j becomes 128. It is then reset to 1 and no retry is
        // scheduled, but the event stays queued.
        if (measurement.j > 64) {
            measurement.j = 1;
            Logger logger = measurement.zzj();
            LogEntry appIdEntry = Logger.entry(app.getIdentity().getAppId());
            LogEntry errorEntry = Logger.entry(th.toString());
            logger.warning.logWithPrefix(appIdEntry, "registerTriggerAsync failed. May try later. App ID, throwable", errorEntry);
            return;
        }
        Logger logger2 = measurement.zzj();
        LogEntry appIdEntry2 = Logger.entry(app.getIdentity().getAppId());
        LogEntry delayEntry = Logger.entry(String.valueOf(measurement.j));
        LogEntry errorEntry2 = Logger.entry(th.toString());
        logger2.warning.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", appIdEntry2, delayEntry, errorEntry2);
        int i = measurement.j;
        // The retry scheduler is created once and then reused.
        if (measurement.k == null) {
            measurement.k = new BreadcrumbClickListener(measurement, app);
        }
        // Retry later, doubling the delay each time.
        measurement.k.schedule(i * 1000);
        // Doubled after scheduling, so the delay just logged is the one actually used.
        measurement.j <<= 1;
    }

    /**
     * Events without a name are dropped, and missing params count as an empty bundle. Origin "clx"
     * goes to first, everything else to second. A null receiver drops the event.
     */
    public void dispatchEvent(Bundle bundle) {
        Locale locale = Locale.US;
        Objects.toString(bundle);
        Log.isLoggable("FirebaseCrashlytics", 2);
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            EventReceiver receiver;
            if ("clx".equals(bundle2.getString("_o"))) {
                receiver = (OriginEventReceiver) this.first;
            } else {
                receiver = (BreadcrumbReceiver) this.second;
            }
            if (receiver != null) {
                receiver.onEvent(bundle2, string);
            }
        }
    }

    public AppContext() {
    }
}
