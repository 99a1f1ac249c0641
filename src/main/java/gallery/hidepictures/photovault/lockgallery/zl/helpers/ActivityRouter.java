package gallery.hidepictures.photovault.lockgallery.zl.helpers;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Keeps the screen last attached under each key (the all-files access page attaches under 2), so
 * it can be found or closed from elsewhere. Only weak references are kept, so a closed screen is
 * not held.
 */
public final class ActivityRouter {
    public static final ActivityRouter INSTANCE = new ActivityRouter();

    private final HashMap<Integer, WeakReference<Activity>> screens = new HashMap<>();

    private ActivityRouter() {
    }

    public synchronized void attach(Activity activity, int key) {
        screens.put(key, new WeakReference<>(activity));
    }

    /** The live screen attached under key, or null. */
    public synchronized Activity get(int key) {
        WeakReference<Activity> ref = screens.get(key);
        Activity activity = ref == null ? null : ref.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            screens.remove(key);
            return null;
        }
        return activity;
    }

    /** Finishes the live screen attached under key, if any. */
    public synchronized void finish(int key) {
        Activity activity = get(key);
        if (activity != null) {
            activity.finish();
        }
        screens.remove(key);
    }
}
