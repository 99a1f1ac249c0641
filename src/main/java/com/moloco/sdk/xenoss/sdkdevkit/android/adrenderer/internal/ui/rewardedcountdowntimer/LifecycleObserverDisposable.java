/*
 * Ends a lifecycle observer registration when a Compose disposable effect is disposed. It removes
 * the stored observer from the stored owner's lifecycle.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final LifecycleOwner lifecycleOwner;
    public final androidx.lifecycle.d_2 observer;

    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, androidx.lifecycle.d_2 observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // Removal relies on this being the same observer object that was added. Passing another
        // object leaves the original still registered.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
