package binding;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity a full-screen ad is being shown over, from show until the ad is closed
 * (or fails to show), so the app can tell that its screen is covered by an ad. The activity is
 * held weakly and is never kept alive by this.
 */
public final class BindingProvider {

    private static final BindingProvider INSTANCE = new BindingProvider();

    private WeakReference<Activity> shownOver;

    private BindingProvider() {
    }

    public static BindingProvider getInstance() {
        return INSTANCE;
    }

    /** A full-screen ad is about to be shown over activity. */
    public synchronized void attach(Activity activity) {
        shownOver = new WeakReference<>(activity);
    }

    /** The ad shown by the adapter of context is gone (closed, or it failed to show). */
    public synchronized void detach(Context context) {
        shownOver = null;
    }
}
