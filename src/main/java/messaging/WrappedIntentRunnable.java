/*
 * Runnable that processes a messaging broadcast off the main thread and then finishes the
 * receiver's PendingResult. A nested "wrapped_intent" goes straight to handleWrappedIntent.
 * Otherwise the extras are wrapped in a BaseFragment, an acknowledgement starts on a shared
 * single-thread executor, and handleBundle computes the result code. The run then waits up to one
 * second for the acknowledgement. For ordered broadcasts the code is passed back as the broadcast
 * result.
 */
package messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.android.gms.internal.cloudmessaging.zze;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.lang.ref.SoftReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WrappedIntentRunnable implements Runnable {
    public final MessagingReceiver receiver;
    public final Intent intent;
    public final Context context;
    public final boolean ordered;
    /**
     * May be null; when present, run finishes it on every path.
     */
    public final BroadcastReceiver.PendingResult pendingResult;
    public WrappedIntentRunnable(MessagingReceiver receiver, Intent intent,
                                 Context context, boolean ordered,
                                 BroadcastReceiver.PendingResult pendingResult) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
        this.ordered = ordered;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        MessagingReceiver receiver = this.receiver;
        Intent intent = this.intent;
        Context context = this.context;
        boolean ordered = this.ordered;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        try {
            Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
            // A parcelable extra that is not an Intent is treated as absent.
            Intent wrappedIntent = parcelableExtra instanceof Intent ? (Intent) parcelableExtra : null;
            int resultCode;
            if (wrappedIntent != null) {
                resultCode = receiver.handleWrappedIntent(context, wrappedIntent);
            } else {
                if (intent.getExtras() == null) {
                    // An intent with no extras gets result code 500, with no handling and no
                    // acknowledgement.
                    resultCode = 500;
                } else {
                    BaseFragment messagingData = new BaseFragment(intent);
                    CountDownLatch latch = new CountDownLatch(1);
                    Executor executor;
                    // Locking on the receiver class lets concurrent runs share a single executor
                    // instead of each building one.
                    synchronized (MessagingReceiver.class) {
                        SoftReference<Executor> ref = MessagingReceiver.executorRef;
                        // The soft reference can be cleared by the garbage collector, in which
                        // case a new executor is built below.
                        executor = ref != null ? ref.get() : null;
                        if (executor == null) {
                            zze.zza();
                            // One core and one maximum thread with an unbounded queue;
                            // allowCoreThreadTimeOut lets that thread exit after 60 idle seconds.
                            ThreadPoolExecutor threadPool =
                                    new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                                            new LinkedBlockingQueue(), new NamedThreadFactory("pscm-ack-executor"));
                            threadPool.allowCoreThreadTimeOut(true);
                            executor = Executors.unconfigurableExecutorService(threadPool);
                            MessagingReceiver.executorRef = new SoftReference(executor);
                        }
                    }
                    // Kind 0 acknowledges the message on the executor while handleBundle runs here
                    // at the same time.
                    executor.execute(new TaskRunner(context, 0, messagingData, latch));
                    resultCode = receiver.handleBundle(context, messagingData);
                    try {
                        // Waits at most 1000 ms; on timeout the run carries on without the
                        // acknowledgement having finished.
                        latch.await(TimeUnit.SECONDS.toMillis(1L), TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        String message = "Message ack failed: ".concat(String.valueOf(e));
                    }
                }
            }
            // The result code is set only for ordered broadcasts that have a PendingResult.
            if (ordered && pendingResult != null) {
                pendingResult.setResultCode(resultCode);
            }
        }
        finally {
            // In finally, so the broadcast is released even when handling throws.
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }
}
