package phone.cleaner.cache.junk.ad;

import android.app.Application;

import kotlinx.coroutines.flow.Flow;

/**
 * Builds the flow of ad junk found for the given application.
 */
public final class AdJunkFlows {
    public static final Flow adJunkFlow(Application app) {
        // The scan's flow body (collectAdJunks) runs only when the flow is collected.
        return AdJunkScanner.scan(app);
    }
}
