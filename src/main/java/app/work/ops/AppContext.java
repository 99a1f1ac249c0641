package app.work.ops;

import gallery.hidepictures.photovault.lockgallery.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty;

/**
 * Holds several unrelated roles in one class. Each method casts first and second to the types its
 * role needs, so calling a method from a different role fails with ClassCastException.
 * Dropped (no app code constructs those roles): the Measurement trigger-URI future callback
 * (a, b), WorkManager's dependency DAO queries, Crashlytics' stack-trace trimming and event
 * receiver dispatch, and Play Billing's flow/request logging.
 */
public final class AppContext {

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

    public void clear() {
        this.first = null;
        this.second = null;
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

    public AppContext() {
    }
}
