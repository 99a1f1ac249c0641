/*
 * Holds the per-request state that ad sessions build on: request parameters and an adapter made
 * from the same slot id, plus a random session id.
 */
package ads.core;

import app.dispatch6.AdRequestParams;

import com.my.target.J_2;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base state shared by a single ad request.
 */
public abstract class AdSession {

    public final AdRequestParams request;
    public final J_2.a_2 adapter;
    public final String sessionId;

    /**
     * Starts false; being atomic, it lets one thread claim a one-time step through compareAndSet.
     */
    public final AtomicBoolean initialized = new AtomicBoolean();

    public AdSession(int slotId, String placementId) {
        this.request = new AdRequestParams(slotId, placementId);
        this.adapter = new J_2.a_2(slotId);
        this.sessionId = UUID.randomUUID().toString();
    }
}
