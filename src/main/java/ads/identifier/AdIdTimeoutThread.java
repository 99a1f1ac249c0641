/*
 * Runs a watchdog thread, started from its own constructor, that waits up to timeoutMs for
 * doneLatch to reach zero. If the wait expires or is interrupted while the client is still
 * reachable, it calls the client's zza() and sets timedOut. Whoever finishes the work must count
 * down doneLatch so that the watchdog returns without that call.
 */
package ads.identifier;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Watchdog that calls zza() (finish) on the client if doneLatch is not counted down within timeoutMs.
 */
@VisibleForTesting
public final class AdIdTimeoutThread extends Thread {

    /**
     * Held weakly so the watchdog does not keep the client alive; if the client was collected, the
     * timeout has no effect.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final CountDownLatch doneLatch;
    public final long timeoutMs;
    public boolean timedOut;

    public AdIdTimeoutThread(final AdvertisingIdClient client, final long timeoutMs) {
        clientRef = new WeakReference<>(client);
        this.timeoutMs = timeoutMs;
        doneLatch = new CountDownLatch(1);
        timedOut = false;
        start();
    }

    @Override
    public final void run() {
        final WeakReference<AdvertisingIdClient> clientRef = this.clientRef;
        try {
            if (doneLatch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                return;
            }
            final AdvertisingIdClient client = clientRef.get();
            if (client != null) {
                client.zza();
                timedOut = true;
            }
        } catch (final InterruptedException ignored) {
            final AdvertisingIdClient client = clientRef.get();
            if (client != null) {
                client.zza();
                timedOut = true;
            }
        }
    }
}
