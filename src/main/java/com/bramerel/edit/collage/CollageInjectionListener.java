/*
 * Injects the activity's dependencies through the generated component the first time a context
 * becomes available; the host must really be a CollageActivity, or the cast throws.
 */
package com.bramerel.edit.collage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CollageInjectionListener implements OnContextAvailableListener {
    public final CollageBaseActivity host;

    public CollageInjectionListener(CollageBaseActivity collageBaseActivity) {
        this.host = collageBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CollageBaseActivity collageBaseActivity = this.host;
        // Inject only once, the first time a context becomes available.
        if (!collageBaseActivity.injected) {
            // The flag is set before injecting, so a failed inject is not retried on a later
            // context.
            collageBaseActivity.injected = true;
            ((CollageInjector) collageBaseActivity.generatedComponent()).inject((CollageActivity) collageBaseActivity);
        }
    }
}
