/*
 * Behaves exactly like CountdownStateInitializer: each invoke returns B0_2.c for the stored value
 * and o_2.c, without caching.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.compose.runtime.B0_2;
import androidx.compose.runtime.o_2;
import kotlin.jvm.functions.Function0;

public final class CountdownStateProvider implements Function0 {
    public final int initialValue;

    public CountdownStateProvider(int initialValue) {
        this.initialValue = initialValue;
    }

    @Override
    public final Object invoke() {
        return B0_2.c(this.initialValue, o_2.c);
    }
}
