/*
 * A three-slot holder with three roles: writing one transport event into the SQLite event store,
 * turning a fetched remote config into an update delivered through an executor, and showing a
 * splash ad. The write path checks the database size against the store limit, then reuses or
 * inserts the event's context row. It then inserts the event row, splits oversized payloads into
 * numbered chunk rows and adds one row per metadata entry. Each method casts the three slots for
 * its own role only.
 */
package app.ads;

import app.callbacks2.ActivityRunnable;
import app.callbacks4.SplashAdCallback;
import configapi.ConfigUpdate;
import configapi.UpdateListener;
import configupdate.UpdateNotifier;
import eventstore.EventStore;
import eventstore.StoreConfig;
import flow.ActionFlow;
import priority.PriorityMapping;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import transport.EventContext;
import transport.TransportEvent;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class EventStoreWriter implements ActionFlow.InlineAction, OnSuccessListener<Object>, EventStore.Function {
    /**
     * Depends on the role: an EventStore, UpdateNotifier or LoveBrush3.
     */
    public final Object first;
    /**
     * Depends on the role: the TransportEvent to write, the Task holding the fetched config, or
     * the FragmentActivity to show the ad on.
     */
    public final Object second;
    /**
     * Depends on the role: the EventContext, the update listener, or the splash ad callback.
     */
    public final Object third;

    public EventStoreWriter(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // eventstore.EventStore.Function
    public Object apply(Object obj) {
        Long l;
        byte[] bArr;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        EventStore eventStore = (EventStore) this.first;
        // The database size in bytes is page count times page size; e.g. 1000 pages of 4096 bytes
        // give 4,096,000.
        long jSimpleQueryForLong = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        StoreConfig storeConfig = eventStore.config;
        long maxStorageBytes = storeConfig.getMaxStorageBytes();
        TransportEvent transportEvent = (TransportEvent) this.second;
        // At or above the limit nothing is written: one drop is recorded with reason CACHE_FULL
        // and -1 is returned in place of a row id.
        if (jSimpleQueryForLong >= maxStorageBytes) {
            eventStore.recordDropped(1L, LogEventDropped.Reason.CACHE_FULL, transportEvent.getTransportName());
            l = -1L;
        } else {
            EventContext eventContext = (EventContext) this.third;
            Long lN = EventStore.getContextId(sQLiteDatabase, eventContext);
            long contextId;
            // An existing context row is reused; otherwise a new one is inserted with
            // next_request_ms 0, and extras are stored Base64-encoded only when present.
            if (lN != null) {
                contextId = lN;
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("backend_name", eventContext.backendName);
                contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(eventContext.priority)));
                contentValues.put("next_request_ms", (Integer) 0);
                byte[] bArr2 = eventContext.extras;
                if (bArr2 != null) {
                    contentValues.put("extras", Base64.encodeToString(bArr2, 0));
                }
                // The row id returned by insert becomes the event's context_id.
                contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues);
            }
            int iD = storeConfig.getMaxBlobBytes();
            byte[] bArr3 = transportEvent.getPayload().bytes;
            // A payload up to the blob limit is stored inline in the events row; a larger one
            // leaves an empty array there and is written to event_payloads.
            boolean z = bArr3.length <= iD;
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("context_id", Long.valueOf(contextId));
            contentValues2.put("transport_name", transportEvent.getTransportName());
            contentValues2.put("timestamp_ms", Long.valueOf(transportEvent.getEventMillis()));
            contentValues2.put("uptime_ms", Long.valueOf(transportEvent.getUptimeMillis()));
            contentValues2.put("payload_encoding", transportEvent.getPayload().encoding.name);
            contentValues2.put("code", transportEvent.getCode());
            // A new event starts with no send attempts.
            contentValues2.put("num_attempts", (Integer) 0);
            contentValues2.put("inline", Boolean.valueOf(z));
            if (z) {
                bArr = bArr3;
            } else {
                bArr = new byte[0];
            }
            contentValues2.put("payload", bArr);
            // This row id links the chunk and metadata rows to the event and is also the value
            // returned.
            long jInsert = sQLiteDatabase.insert("events", null, contentValues2);
            if (!z) {
                // Payloads too large to store inline are split into chunks.
                int iCeil = (int) Math.ceil((double) bArr3.length / iD);
                // Chunk i covers bytes from (i-1)*limit up to i*limit, clipped to the length, and
                // is numbered from 1; e.g. 2500 bytes with a 1000 limit give chunks of 1000, 1000
                // and 500.
                for (int i2 = 1; i2 <= iCeil; i2++) {
                    byte[] bArrCopyOfRange = Arrays.copyOfRange(bArr3, (i2 - 1) * iD, Math.min(i2 * iD, bArr3.length));
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("event_id", Long.valueOf(jInsert));
                    contentValues3.put("sequence_num", Integer.valueOf(i2));
                    contentValues3.put("bytes", bArrCopyOfRange);
                    sQLiteDatabase.insert("event_payloads", null, contentValues3);
                }
            }
            // Each metadata pair becomes its own row keyed by the event id.
            for (Map.Entry entry : Collections.unmodifiableMap(transportEvent.getMetadata()).entrySet()) {
                ContentValues contentValues4 = new ContentValues();
                contentValues4.put("event_id", Long.valueOf(jInsert));
                contentValues4.put("name", (String) entry.getKey());
                contentValues4.put("value", (String) entry.getValue());
                sQLiteDatabase.insert("event_metadata", null, contentValues4);
            }
            l = Long.valueOf(jInsert);
        }
        return l;
    }

    @Override // tasks.SuccessListener
    public void onSuccess(Object obj) {
        // The config is read from the task held in second.
        Task task = (Task) this.second;
        UpdateListener callback = (UpdateListener) this.third;
        com.google.firebase.remoteconfig.internal.b_2 reader = (com.google.firebase.remoteconfig.internal.b_2) obj;
        UpdateNotifier notifier = (UpdateNotifier) this.first;
        try {
            com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
            // A null result delivers nothing; otherwise the converted update is handed with the
            // callback to the notifier's executor.
            if (container != null) {
                ConfigUpdate update = notifier.converter.convert(container);
                notifier.executor.execute(new ActivityRunnable(5, callback, update));
            }
        } catch (FirebaseRemoteConfigException e) {
            // When the result cannot be read, only a warning is logged and the callback is not
            // called.
            Log.w("EventStoreWriter", "Failed to read fetched config", e);
        }
    }

    @Override // flow.ActionFlow.InlineAction
    public void run() {
        // Shows the ad on the activity held in second, reporting through the splash callback held
        // in third.
        SplashAdCallback splashAdCallback = (SplashAdCallback) this.third;
        ((LoveBrush3) this.first).showAd((FragmentActivity) this.second, splashAdCallback);
    }
}
