/*
 * Returns B0_2.c applied to the stored initial value and o_2.c from Compose runtime. Nothing is
 * cached, so each invoke repeats the call.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.compose.runtime.B0_2;
import androidx.compose.runtime.o_2;
import kotlin.jvm.functions.Function0;

public final class CountdownStateInitializer implements Function0 {
    public final int initialValue;

    public CountdownStateInitializer(int initialValue) {
        this.initialValue = initialValue;
    }

    @Override
    public final Object invoke() {
        return B0_2.c(this.initialValue, o_2.c);
    }
}
