/*
 * Captures the arguments of one RewardedCountDownTimer call and replays it as a
 * Composer-and-Integer function. The call takes the same values as the content lambda plus a text
 * string, which is passed between the finish callback and the lifecycle owner. Each invoke
 * forwards the stored values in constructor order with the given composer and returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.g_2;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardedCountdownTimerLambda implements Function2 {
    public final long firstColor;
    public final long secondColor;
    public final g_2 modifier;
    public final float width;
    public final float height;
    public final Function0 onFinished;
    /**
     * The text is forwarded as stored; this class neither checks nor changes it.
     */
    public final String text;
    public final LifecycleOwner lifecycleOwner;
    public final int firstCount;
    public final int secondCount;
    public final int changedFlags;

    public RewardedCountdownTimerLambda(long firstColor, long secondColor, g_2 modifier, float width, float height, Function0 onFinished, String text, LifecycleOwner lifecycleOwner, int firstCount, int secondCount, int changedFlags) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.onFinished = onFinished;
        this.text = text;
        this.lifecycleOwner = lifecycleOwner;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The changed argument is only cast to Integer. The stored flags with the low bit set (0
        // becomes 1) go through Dc.a_2.K before the call.
        RewardedCountDownTimerKt.RewardedCountDownTimer(this.firstColor, this.secondColor, this.modifier, this.width, this.height, this.onFinished, this.text, this.lifecycleOwner, this.firstCount, this.secondCount, (Composer) composer, Dc.a_2.K(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
