package phone.cleaner.cache.junk.ad;

import android.app.Application;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Builds the flow of ad junk found for the given application.
 */
public final class AdJunkFlows {
    public static final Flow adJunkFlow(Application app) {
        // The trailing null is the closure's continuation slot, which stays empty until the flow
        // is collected.
        AdJunkScannerGetJunksClosure2 adJunkScannerGetJunksClosure2 = new AdJunkScannerGetJunksClosure2(app, null);
        return FlowKt.flow(adJunkScannerGetJunksClosure2);
    }
}
