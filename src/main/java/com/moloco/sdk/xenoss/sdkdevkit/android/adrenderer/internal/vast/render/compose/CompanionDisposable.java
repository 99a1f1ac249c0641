/*
 * Lets a Compose disposable effect tell a companion controller that its content was dismissed:
 * when the effect leaves composition, dispose casts the held controller to CompanionControllerImpl
 * and dispatches the Dismissed event to it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.DisposableEffectResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionControllerImpl;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionEvent;

public final class CompanionDisposable implements DisposableEffectResult {
    public final CompanionController companionAd;

    public CompanionDisposable(CompanionController companionController) {
        this.companionAd = companionController;
    }

    @Override
    public final void dispose() {
        // The cast throws ClassCastException if the controller given to the constructor is any
        // other CompanionController implementation.
        CompanionControllerImpl companionControllerImpl = (CompanionControllerImpl) companionAd;
        companionControllerImpl.dispatchEvent(CompanionEvent.Dismissed.instance);
    }
}
