/*
 * Ends an observer registration when a Compose disposable effect leaves the composition. dispose
 * removes the stored observer from the stored owner's lifecycle.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class BackHandlerDisposable implements DisposableEffectResult {
    public final LifecycleOwner lifecycleOwner;
    public final androidx.activity.h_2 observer;

    public BackHandlerDisposable(LifecycleOwner lifecycleOwner, androidx.activity.h_2 observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // The lifecycle is read at dispose time. If the owner differs from the one the observer
        // was added to, removal leaves the real registration in place.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
