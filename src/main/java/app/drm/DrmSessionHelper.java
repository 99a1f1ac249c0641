/*
 * getDrmSessionProvider uses getClass on item.b only as a null check, which throws
 * NullPointerException when it is null, and otherwise returns the same c_2.a for every item.
 */
package app.drm;

import com.google.android.exoplayer2.F_2;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.c_2;

import appctx.AppContext;

import java.util.HashMap;

public final class DrmSessionHelper {
    public final Object lock = new Object();

    public static DefaultDrmSessionManager createDrmSessionManager(F_2.c_2 config) {
        new AppContext(10);
        config.getClass();
        new HashMap();
        throw null;
    }

    public final c_2 getDrmSessionProvider(F_2 item) {
        item.b.getClass();
        item.b.getClass();
        return c_2.a;
    }
}
