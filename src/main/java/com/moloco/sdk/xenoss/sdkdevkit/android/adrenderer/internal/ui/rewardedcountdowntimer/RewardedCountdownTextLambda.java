/*
 * Replays one RewardedCountDownTimerCustom call with the stored ad markup, two counts and finish
 * callback whenever invoked with a Composer, then returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import com.moloco.sdk.internal.ortb.model.AdMarkup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardedCountdownTextLambda implements Function2 {
    public final AdMarkup adMarkup;
    public final int firstCount;
    public final int secondCount;
    public final Function0 onFinished;
    public final int changedFlags;

    public RewardedCountdownTextLambda(AdMarkup adMarkup, int firstCount, int secondCount, Function0 onFinished, int changedFlags) {
        this.adMarkup = adMarkup;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.onFinished = onFinished;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The changed value is unboxed but unused. The stored flags with bit 0 forced on (8
        // becomes 9) pass through Dc.a_2.K.
        RewardedCountDownTimerCustomKt.RewardedCountDownTimerCustom(this.adMarkup, this.firstCount, this.secondCount, this.onFinished, (Composer) composer, Dc.a_2.K(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
