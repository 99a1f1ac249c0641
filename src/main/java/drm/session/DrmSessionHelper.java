/*
 * Returns the single static c_2.a for any media item. The two getClass() calls on mediaItem.b work
 * only as null checks and throw NullPointerException when b is null.
 */
package drm.session;

import network.HttpFactory;

import com.google.android.exoplayer2.H_2;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.c_2;

import java.util.HashMap;

public final class DrmSessionHelper {

    public final Object lock = new Object();

    public final c_2 getDrmSessionManagerProvider(H_2 mediaItem) {
        mediaItem.b.getClass();
        mediaItem.b.getClass();
        return c_2.a;
    }

    public static DefaultDrmSessionManager createDrmSessionManager(H_2.c_2 drmConfiguration) {
        new HttpFactory(6);
        drmConfiguration.getClass();
        new HashMap<>();
        throw null;
    }
}
