/*
 * Turns a reply Bundle into a completed Task: a bundle carrying the "google.messenger" key yields
 * a null result, and any other bundle, including null, becomes the result unchanged.
 */
package messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import tasks.TaskContinuation;
import com.google.android.gms.tasks.Tasks;

public final class BundleTaskConverter implements TaskContinuation {
    /**
     * One shared instance serves every caller, since the class keeps no state.
     */
    public static final BundleTaskConverter then = new BundleTaskConverter();

    @Override
    public final Task then(Object o) {
        Bundle bundle = (Bundle) o;
        int i = EditFragment.initialized;
        return bundle != null && bundle.containsKey("google.messenger") ? Tasks.forResult(null) : Tasks.forResult(bundle);
    }
}
