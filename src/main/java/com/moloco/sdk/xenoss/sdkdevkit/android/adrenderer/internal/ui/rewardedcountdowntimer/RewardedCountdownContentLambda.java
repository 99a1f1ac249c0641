/*
 * Captures every argument of one RewardedCountdownTimer.CountdownTimer call, including colors,
 * modifier, size, finish callback, lifecycle owner and both counts. The call is replayed as a
 * two-argument function of a Composer and an Integer. Each invoke forwards the stored values in
 * constructor order with the supplied composer, then returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.g_2;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardedCountdownContentLambda implements Function2 {
    public final long firstColor;
    public final long secondColor;
    public final g_2 modifier;
    public final float width;
    public final float height;
    public final Function0 onFinished;
    public final LifecycleOwner lifecycleOwner;
    public final int firstCount;
    public final int secondCount;
    /**
     * Stored unchanged and combined with bit 0 on every invoke, so the forwarded value is always
     * odd.
     */
    public final int changedFlags;

    public RewardedCountdownContentLambda(long firstColor, long secondColor, g_2 modifier, float width, float height, Function0 onFinished, LifecycleOwner lifecycleOwner, int firstCount, int secondCount, int changedFlags) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.onFinished = onFinished;
        this.lifecycleOwner = lifecycleOwner;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Only the Integer cast matters for changed, whose value is ignored. The stored flags with
        // bit 0 set (6 becomes 7) go through Dc.a_2.K before the timer call.
        RewardedCountdownTimer.CountdownTimer(this.firstColor, this.secondColor, this.modifier, this.width, this.height, this.onFinished, this.lifecycleOwner, this.firstCount, this.secondCount, (Composer) composer, Dc.a_2.K(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
