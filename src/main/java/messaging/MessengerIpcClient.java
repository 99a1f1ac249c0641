/*
 * Process-wide client that hands MessengerRequest objects to a MediaAdapterEvent queue and gives
 * back each request's Task. getInstance builds one shared instance on first use, backed by a
 * single-thread scheduler. Callers reserve an id from nextId while holding this client's lock,
 * then call send. When the current queue refuses a request, send swaps in a fresh queue bound to
 * this client and enqueues there.
 */
package messaging;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.cloudmessaging.zze;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    /**
     * Set once by getInstance and shared from then on.
     */
    public static MessengerIpcClient instance;

    public MediaAdapterEvent queue = new MediaAdapterEvent(this);
    /**
     * Starts at 1; TaskRunner reads it and increments it while holding this client's monitor, so
     * concurrent callers get different ids.
     */
    public int nextId = 1;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
        // The singleton keeps the application context rather than whatever context the first
        // caller passed.
        this.context = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                zze.zza();
                // One worker thread named "MessengerIpcClient", wrapped so its pool settings can't
                // be changed through this reference.
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    public final synchronized Task send(MessengerRequest messengerRequest) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(messengerRequest);
            StringBuilder sb = new StringBuilder(valueOf.length() + 9);
            sb.append("Queueing ");
            sb.append(valueOf);
            Log.d("MessengerIpcClient", sb.toString());
        }
        // A false return means this queue won't take the request; a new queue replaces it and
        // takes the request instead.
        if (!this.queue.enqueue(messengerRequest)) {
            this.queue = new MediaAdapterEvent(this);
            this.queue.enqueue(messengerRequest);
        }
        // The Task completes when the request gets a response or fails.
        return messengerRequest.completion.getTask();
    }
}
