/*
 * Composable body that draws nothing. Its only possible action is calling composer.z(), and only
 * when the changed bits masked with 3 equal 2 and composer.g() returns true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public final class EmptyContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // For changed = 2 the mask gives 2 and g() is consulted. For 0, 1 or 3 the body returns at
        // once without touching the composer. A changed argument that is not a Number throws
        // ClassCastException.
        if ((changed & 3) == 2 && composer.g()) {
            composer.z();
        }

        return bf.o_2.a;
    }
}
